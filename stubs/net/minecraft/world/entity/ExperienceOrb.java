/* Host stand-in for Minecraft's ExperienceOrb (no game here): an orb of experience; nobody picks it up, so its amount is not kept. */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityTypes.EXPERIENCE_ORB, level);
        setPos(x, y, z);
    }

    /** Drops the amount as one orb at the position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // One orb; Minecraft splits the amount into several.
        level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
    }
}
