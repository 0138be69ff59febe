package com.calnevo.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/**
 * Server-side, tick-driven effect: called each tick until it returns false or its time
 * runs out. Used by LuckyEffectManager to drive multi-step effects without needing their
 * own scheduler.
 */
@FunctionalInterface
public interface TickableEffect {
    /**
     * Run one tick of the effect's logic.
     * @return true to keep ticking, false when the effect is complete.
     */
    boolean tick(ServerLevel level, BlockPos anchorPos, ServerPlayer player, RandomSource random, long ticksRun);
}
