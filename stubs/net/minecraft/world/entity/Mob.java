/* Host stand-in for Minecraft's Mob (no game here): a creature; no AI runs. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setNoAi(boolean noAi) {
    }
}
