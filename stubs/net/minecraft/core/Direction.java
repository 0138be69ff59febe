/* Host stand-in for Minecraft's Direction (no game here): the block faces the mod uses and their steps. */
package net.minecraft.core;

public enum Direction {
    /**
     * No DOWN here, unlike Minecraft's six faces.
     */
    UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() {
        return this.stepX;
    }

    public int getStepY() {
        return this.stepY;
    }

    public int getStepZ() {
        return this.stepZ;
    }

    /** The horizontal facing of a yaw in degrees: 0 looks south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) {
        Direction[] byQuarter = {SOUTH, WEST, NORTH, EAST};
        return byQuarter[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }
}
