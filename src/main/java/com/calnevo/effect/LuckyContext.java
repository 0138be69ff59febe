package com.calnevo.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Everything an effect might need when it fires on this chest.
 */
public record LuckyContext(ServerLevel level, BlockPos pos, ServerPlayer player) {

    /** Centre of the chest block. */
    public Vec3 center() {
        // Offsets by half a block to the middle of the chest block.
        return new Vec3(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5);
    }

    public RandomSource random() {
        return this.level.getRandom();
    }

    /** Gives the stack to the player, dropping it at the chest if their inventory is full. */
    public void giveOrDrop(ItemStack stack) {
        // If add returns false the stack is dropped half a block above the chest centre instead.
        if (!this.player.getInventory().add(stack)) {
            Vec3 c = this.center();
            this.level.addFreshEntity(new ItemEntity(this.level, c.x, c.y + 0.5, c.z, stack));
        }
    }
}
