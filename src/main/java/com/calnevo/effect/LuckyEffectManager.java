package com.calnevo.effect;

import com.calnevo.blockentity.LuckyChestBlockEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Closes chest lids on a delay (server tick), keeping them open while a tick-driven effect
 * anchored at the chest is still running, then removes the chest with a puff of smoke.
 */
public final class LuckyEffectManager {

    /**
     * A chest waiting to close; dimension plus position identifies it across levels.
     */
    private record ActiveChest(ResourceKey<Level> dimension, BlockPos pos,
                               long closeAtGameTime, LuckyCategory category) {
    }

    /**
     * Generic tick-driven effect task, attached to a chest's anchor pos so the chest's
     * close can be delayed until the task finishes.
     */
    private static final class TickTask {
        final ResourceKey<Level> dimension;
        final BlockPos anchor;
        final UUID playerId;
        final TickableEffect task;
        final long startTick;
        final long endTick;

        TickTask(ResourceKey<Level> dimension, BlockPos anchor, UUID playerId,
                 TickableEffect task, long startTick, long durationTicks) {
            this.dimension = dimension;
            this.anchor = anchor.immutable();
            this.playerId = playerId;
            this.task = task;
            this.startTick = startTick;
            // endTick is a safety limit; for example a start at 1000 with 200 ticks removes the
            // task at game time 1200 even if it still wants to run.
            this.endTick = startTick + durationTicks;
        }
    }

    /**
     * Both lists are guarded by their own monitor; the tick handler holds ACTIVE_CHESTS while
     * taking TASKS inside hasActiveTasks, so any other path should take them in that order.
     */
    private static final List<ActiveChest> ACTIVE_CHESTS = new ArrayList<>();
    private static final List<TickTask> TASKS = new ArrayList<>();

    private LuckyEffectManager() {
    }

    public static void registerServerTickHandler() {
        ServerTickEvents.END_SERVER_TICK.register(LuckyEffectManager::onEndServerTick);
    }

    public static void scheduleClose(ServerLevel level, BlockPos pos, int openTicks, LuckyCategory category) {
        synchronized (ACTIVE_CHESTS) {
            // The position is stored immutable so a mutable caller pos changing later can't move
            // the entry.
            ACTIVE_CHESTS.add(new ActiveChest(level.dimension(), pos.immutable(),
                    level.getGameTime() + openTicks, category));
        }
    }

    /**
     * Registers a tick-driven effect task anchored at {@code pos}. The chest at that pos
     * won't despawn until the task signals completion (returns false) or its safety
     * end-tick passes.
     */
    public static void scheduleTask(ServerLevel level, BlockPos anchorPos, ServerPlayer player,
                                    TickableEffect task, int durationTicks) {
        synchronized (TASKS) {
            TASKS.add(new TickTask(level.dimension(), anchorPos, player.getUUID(),
                    task, level.getGameTime(), durationTicks));
        }
    }

    /** True if any tick-driven task is currently running for the chest at {@code pos}. */
    public static boolean hasActiveTasks(ResourceKey<Level> dimension, BlockPos pos) {
        synchronized (TASKS) {
            return TASKS.stream().anyMatch(t ->
                    t.dimension.equals(dimension) && t.anchor.equals(pos));
        }
    }

    private static void onEndServerTick(MinecraftServer server) {
        // Chest close loop.
        synchronized (ACTIVE_CHESTS) {
            Iterator<ActiveChest> it = ACTIVE_CHESTS.iterator();
            while (it.hasNext()) {
                ActiveChest active = it.next();
                ServerLevel level = server.getLevel(active.dimension());
                // An entry whose dimension is no longer loaded is dropped without closing the
                // chest.
                if (level == null) {
                    it.remove();
                    continue;
                }
                long time = level.getGameTime();
                if (time >= active.closeAtGameTime()) {
                    // Past its close time, the chest stays open as long as any task anchored at it
                    // runs, however long that is.
                    if (hasActiveTasks(active.dimension(), active.pos())) {
                        // Keep the lid open + keep emitting particles until the
                        // tick-driven task finishes.
                        if (time % 5L == 0L) {
                            emitOpenParticles(level, active.pos(), active.category());
                        }
                        continue;
                    }
                    // Removed before finishChest so the entry is gone even if the chest is no
                    // longer there.
                    it.remove();
                    finishChest(level, active.pos());
                    continue;
                }
                if (time % 5L == 0L) {
                    emitOpenParticles(level, active.pos(), active.category());
                }
            }
        }

        // Tick-driven effect tasks.
        synchronized (TASKS) {
            Iterator<TickTask> it = TASKS.iterator();
            while (it.hasNext()) {
                TickTask entry = it.next();
                ServerLevel level = server.getLevel(entry.dimension);
                if (level == null) {
                    it.remove();
                    continue;
                }
                ServerPlayer player = server.getPlayerList().getPlayer(entry.playerId);
                // A task whose player went offline is dropped without a final tick.
                if (player == null) {
                    it.remove();
                    continue;
                }
                long time = level.getGameTime();
                // ticksRun counts from scheduling, so the first call may pass 0 or more depending
                // on tick order.
                boolean keepRunning = entry.task.tick(level, entry.anchor, player, level.getRandom(), time - entry.startTick);
                // The task stops on either its own false return or reaching endTick, whichever
                // comes first.
                if (!keepRunning || time >= entry.endTick) {
                    it.remove();
                }
            }
        }
    }

    private static void emitOpenParticles(ServerLevel level, BlockPos pos, LuckyCategory category) {
        Vec3 c = center(pos);
        SimpleParticleType particle = switch (category) {
            case LUCKY -> ParticleTypes.HAPPY_VILLAGER;
            case UNLUCKY -> ParticleTypes.FLAME;
            case NEUTRAL -> ParticleTypes.END_ROD;
        };
        // Three particles around a point 0.6 above the chest centre.
        level.sendParticles(particle, c.x, c.y + 0.6, c.z, 3, 0.5, 0.4, 0.5, 0.01);
    }

    private static void finishChest(ServerLevel level, BlockPos pos) {
        // If the block entity is gone, no sound, smoke or removal happens.
        if (!(level.getBlockEntity(pos) instanceof LuckyChestBlockEntity luckyChest)) {
            return; // already removed
        }
        luckyChest.closeLid();
        Vec3 c = center(pos);
        // Smoke burst as the chest disappears.
        level.sendParticles(ParticleTypes.WHITE_SMOKE, c.x, c.y + 0.5, c.z, 25, 0.4, 0.5, 0.4, 0.02);
        level.playSound(null, pos, SoundEvents.CHEST_CLOSE, SoundSource.BLOCKS, 0.6F, 0.7F);
        // Clear the chest block out of the world.
        level.removeBlock(pos, false);
    }

    private static Vec3 center(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }
}
