/* Host stand-in for Minecraft's ExperienceOrb (no game here): an orb holding experience; nobody picks it up. */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {

    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityTypes.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    /** Drops the amount as one orb at the position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
    }

    public int getValue() {
        return this.value;
    }
}
