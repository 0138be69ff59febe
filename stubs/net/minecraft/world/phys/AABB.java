/* Host stand-in for Minecraft's AABB (no game here): an axis-aligned box. */
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    public boolean contains(Vec3 pos) {
        return pos.x >= this.minX && pos.x < this.maxX && pos.y >= this.minY && pos.y < this.maxY
                && pos.z >= this.minZ && pos.z < this.maxZ;
    }
}
