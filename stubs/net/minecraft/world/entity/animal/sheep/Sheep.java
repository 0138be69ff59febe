/* Host stand-in for Minecraft's Sheep (no game here): a sheep; its wool colour is not kept. */
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Mob {

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public void setColor(DyeColor color) {
    }
}
