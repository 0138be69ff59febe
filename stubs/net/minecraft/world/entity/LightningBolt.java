/* Host stand-in for Minecraft's LightningBolt (no game here): a bolt entity; it neither burns nor hurts. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
    }
}
