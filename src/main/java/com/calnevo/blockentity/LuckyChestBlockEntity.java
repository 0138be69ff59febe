package com.calnevo.blockentity;

import com.calnevo.block.LuckyChestBlock;
import com.calnevo.block.LuckyChestVariant;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.LuckyEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LuckyChestBlockEntity extends ChestBlockEntity {

    /** Minimum time the lid stays open; an effect may ask for longer. */
    public static final int MIN_OPEN_TICKS = 50;

    /** Once triggered the chest stops responding to player interaction until the lid closes. */
    private boolean triggered;

    public LuckyChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // The unchecked cast assumes callers pass a chest entity type, which the block's
        // registered types are.
        super((BlockEntityType<? extends ChestBlockEntity>) type, pos, state);
    }

    public boolean isTriggered() {
        return this.triggered;
    }

    /**
     * Called when a player uses or hits this chest. Opens the lid, applies one effect
     * allowed by the chest's variant, sends a chat line naming it, then schedules the lid
     * to close after at least MIN_OPEN_TICKS.
     */
    public void tryTrigger(ServerPlayer player) {
        // The triggered flag makes repeat clicks or hits while the lid is open do nothing, so one
        // opening fires one effect.
        if (this.triggered || !(this.level instanceof ServerLevel serverLevel)) {
            return;
        }
        this.triggered = true;
        // Falls back to ALL if the block at this position isn't a lucky chest.
        LuckyChestVariant variant = this.getBlockState().getBlock() instanceof LuckyChestBlock block
                ? block.variant()
                : LuckyChestVariant.ALL;

        openLid();
        LuckyContext context = new LuckyContext(serverLevel, this.worldPosition, player);
        // Selection, effect execution and the message run in that order so the message names the
        // effect that actually ran.
        LuckyEffect effect = LuckyEffects.select(variant, serverLevel.getRandom());
        effect.execute(context);
        sendTriggerMessage(player, effect);

        // Example: an effect asking for 20 ticks still stays open 50; one asking for 120 stays
        // open 120.
        int openTicks = Math.max(MIN_OPEN_TICKS, effect.openDurationTicks(context));
        LuckyEffectManager.scheduleClose(serverLevel, this.worldPosition, openTicks, effect.category());
    }

    /** Finishes the chest's use: closes the lid, plays the close sound and re-arms the trigger. */
    public void closeLid() {
        // Re-arming here means a chest that survives finishChest could be triggered again.
        this.triggered = false;
        setLidOpen(false);
        // Without a level there is nothing to play the sound in; the lid state is still reset.
        if (this.level != null) {
            playChestSound(this.level, false);
        }
    }

    private void openLid() {
        setLidOpen(true);
        if (this.level != null) {
            playChestSound(this.level, true);
        }
    }

    private void setLidOpen(boolean open) {
        if (this.level == null) {
            return;
        }
        // Chest block event 1 carries the open count (1 = open, 0 = closed), which drives
        // the client lid animation.
        this.level.blockEvent(this.worldPosition, this.getBlockState().getBlock(), 1, open ? 1 : 0);
    }

    private void playChestSound(Level level, boolean opening) {
        // Same open/close sounds vanilla chests use.
        level.playSound(null, this.worldPosition,
                opening ? SoundEvents.CHEST_OPEN : SoundEvents.CHEST_CLOSE,
                SoundSource.BLOCKS, 0.5F,
                level.getRandom().nextFloat() * 0.1F + 0.9F);
    }

    private static void sendTriggerMessage(ServerPlayer player, LuckyEffect effect) {
        // The translation key is "calnevo.effect." plus the effect id, so ids must match the
        // language file keys.
        Component message = Component.translatable("calnevo.effect." + effect.id())
                .withStyle(effect.category().color());
        player.sendSystemMessage(message);
    }
}
