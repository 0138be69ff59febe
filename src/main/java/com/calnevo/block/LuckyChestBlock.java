/*
 * Chest block for one LuckyChestVariant that never opens its inventory. Using it on the server
 * hands the player to its LuckyChestBlockEntity's tryTrigger, and it never pairs into a double
 * chest. Only the client gets a ticker, which animates the lid that the block entity opens and
 * closes through block events.
 */
package com.calnevo.block;

import com.calnevo.blockentity.LuckyChestBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class LuckyChestBlock extends ChestBlock {

    /**
     * LuckyChestBlockEntity reads this variant to decide which effect categories this chest may
     * roll.
     */
    private final LuckyChestVariant variant;

    public LuckyChestBlock(Supplier<BlockEntityType<? extends ChestBlockEntity>> typeSupplier,
                           BlockBehaviour.Properties properties,
                           LuckyChestVariant variant) {
        // Same open/close sounds as a vanilla chest.
        super(typeSupplier, SoundEvents.CHEST_OPEN, SoundEvents.CHEST_CLOSE, properties);
        this.variant = variant;
    }

    public LuckyChestVariant variant() {
        return variant;
    }

    @Override
    public MapCodec<? extends ChestBlock> codec() {
        // The codec rebuilds the block from properties alone, so it reuses this instance's entity
        // type supplier and variant.
        return simpleCodec(props -> new LuckyChestBlock(this.blockEntityType, props, this.variant));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity is created from the type that the constructor's supplier gives, so blocks
        // built with different suppliers each get their matching entity type.
        return this.blockEntityType().create(pos, state);
    }

    /**
     * Lucky chests never join with a neighbour into a double chest.
     */
    @Override
    public boolean chestCanConnectTo(BlockState neighborState) {
        return false;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Nothing runs on the client. Uses while the chest is already triggered still reach
        // tryTrigger, which returns early.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof LuckyChestBlockEntity luckyChest) {
            luckyChest.tryTrigger(serverPlayer);
        }
        // Never opens the inventory.
        return InteractionResult.SUCCESS;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Drives the client open/close lid animation.
        return level.isClientSide() && type == this.blockEntityType() ? clientTicker() : null;
    }

    private static <T extends BlockEntity> BlockEntityTicker<T> clientTicker() {
        return (level, pos, state, blockEntity) -> ChestBlockEntity.lidAnimateTick(level, pos, state, (ChestBlockEntity) blockEntity);
    }
}
