/* Host stand-in for Minecraft's ItemEntity (no game here): a dropped stack; it does not fall or get picked up. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {

    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        // Starts still; Minecraft gives a small random toss.
        this(level, x, y, z, stack, 0, 0, 0);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double vx, double vy, double vz) {
        super(EntityTypes.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(vx, vy, vz);
        this.stack = stack;
    }

    public ItemStack getItem() {
        return this.stack;
    }

    public void setPickUpDelay(int ticks) {
    }
}
