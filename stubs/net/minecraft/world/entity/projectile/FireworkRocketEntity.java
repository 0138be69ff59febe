/* Host stand-in for Minecraft's FireworkRocketEntity (no game here): a launched rocket; it neither flies nor bursts. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityTypes.FIREWORK_ROCKET, level);
        setPos(x, y, z);
    }
}
