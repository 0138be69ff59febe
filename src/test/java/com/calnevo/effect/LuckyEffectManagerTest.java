/*
 * Drives LuckyEffectManager through whole server ticks to check its timing. A chest opened with a
 * chosen effect stays in place until its close time; then it is removed with a lid event, a
 * closing sound and smoke. Tasks from scheduleTask run once per tick until they return false,
 * reach their tick limit, or lose their player. A chest whose dimension is missing on one tick is
 * not closed later. Chests are opened with LuckyChestExample.click after TestHost.rollNext sets
 * the effect that the next roll returns.
 */
package com.calnevo.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;
import com.calnevo.blockentity.LuckyChestBlockEntity;
import com.calnevo.example.LuckyChestExample;
import com.calnevo.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class LuckyEffectManagerTest {

    @Test
    void theChestClosesAndVanishesAtItsCloseTime() {
        ServerPlayer player = TestHost.world();
        ServerLevel level = player.level();
        TestHost.placeChest(player, ModBlocks.LUCKY_CHEST);
        TestHost.rollNext(level, TestHost.effect("owl_eyes"));
        LuckyChestExample.click(player, TestHost.CHEST, false);

        List<Long> sparkles = new ArrayList<>();
        // Ticks 1 to 49 are 49 ticks; after each one, the game time is recorded if that tick added
        // particles.
        for (int tick = 1; tick < 50; tick++) {
            // Taken before the tick, so index before is the first particle that this tick added.
            int before = level.getParticles().size();
            level.getServer().tickServer();
            if (level.getParticles().size() > before) {
                assertSame(ParticleTypes.HAPPY_VILLAGER, level.getParticles().get(before).type());
                sparkles.add(level.getGameTime());
            }
        }
        // A sparkle every 5 ticks from 5 to 45 gives nine bursts, and the chest is still standing
        // after tick 49.
        assertEquals(List.of(5L, 10L, 15L, 20L, 25L, 30L, 35L, 40L, 45L), sparkles);
        assertSame(ModBlocks.LUCKY_CHEST, level.getBlockState(TestHost.CHEST).getBlock());

        // The 50th tick closes the chest: the block turns to air and its block entity is gone.
        level.getServer().tickServer();
        assertTrue(level.getBlockState(TestHost.CHEST).isAir());
        assertNull(level.getBlockEntity(TestHost.CHEST));
        // Block event 1 with value 0 on the chest block, with the close sound as the last sound
        // played and white smoke, all from that same closing tick.
        assertTrue(level.getBlockEvents().contains(new Level.BlockEvent(TestHost.CHEST, ModBlocks.LUCKY_CHEST, 1, 0)));
        assertEquals(new Level.Sound(TestHost.CHEST, SoundEvents.CHEST_CLOSE), level.getSounds().get(level.getSounds().size() - 1));
        assertTrue(level.getParticles().stream().anyMatch(p -> p.type() == ParticleTypes.WHITE_SMOKE));
    }

    @Test
    void aTickTaskRunsEveryTickAndHoldsTheChestOpenUntilItEnds() {
        // xp_geyser bursts every 10 ticks for 150 ticks, past the chest's own 150-tick open time.
        ServerPlayer player = TestHost.world();
        TestHost.placeChest(player, ModBlocks.LUCKY_CHEST);
        TestHost.rollNext(player.level(), TestHost.effect("xp_geyser"));
        LuckyChestExample.click(player, TestHost.CHEST, false);

        // 151 ticks until the chest is gone, one more than its own open time, because the running
        // task keeps it open through its last tick.
        assertEquals(151, TestHost.tickUntilGone(player));
        // 150 ticks with a burst every 10 gives 15 bursts, and 15 orbs means one orb per burst.
        assertEquals(15, player.level().getAllEntities().stream().filter(ExperienceOrb.class::isInstance).count());
    }

    @Test
    void aTaskStopsOnFalseAtItsEndTickOrWhenItsPlayerLeaves() {
        ServerPlayer player = TestHost.world();
        ServerLevel level = player.level();
        MinecraftServer server = level.getServer();
        BlockPos anchor = new BlockPos(5, 64, 5);
        AtomicInteger untilFalse = new AtomicInteger();
        AtomicInteger untilEnd = new AtomicInteger();
        AtomicInteger untilGone = new AtomicInteger();
        List<Long> elapsed = new ArrayList<>();
        // The counter reaches 3 on the third call, so 3 < 3 returns false and the task stops long
        // before its 100-tick limit.
        LuckyEffectManager.scheduleTask(level, anchor, player, (l, pos, p, random, ticksRun) -> untilFalse.incrementAndGet() < 3, 100);
        // Always returns true, so only the 5-tick limit ends it; the recorded ticksRun values show
        // they count from 1 and that there is no sixth call.
        LuckyEffectManager.scheduleTask(level, anchor, player, (l, pos, p, random, ticksRun) -> {
            elapsed.add(ticksRun);
            return untilEnd.incrementAndGet() > 0;
        }, 5);
        // Set one block higher, so hasActiveTasks can tell it apart from the two tasks at anchor.
        LuckyEffectManager.scheduleTask(level, anchor.above(), player, (l, pos, p, random, ticksRun) -> untilGone.incrementAndGet() > 0, 100);

        for (int tick = 0; tick < 10; tick++) {
            server.tickServer();
        }
        // After 10 ticks the first task has run exactly three times; false stopped it for good.
        assertEquals(3, untilFalse.get());
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), elapsed);
        // Both tasks at anchor have ended, one on false and one at its limit, so the position
        // reports none.
        assertFalse(LuckyEffectManager.hasActiveTasks(Level.OVERWORLD, anchor));
        assertTrue(LuckyEffectManager.hasActiveTasks(Level.OVERWORLD, anchor.above()));

        // Once the player leaves, neither of the next two ticks calls the task: its count stays at
        // the 10 it had, and the task is dropped.
        server.getPlayerList().remove(player);
        server.tickServer();
        server.tickServer();
        assertEquals(10, untilGone.get());
        assertFalse(LuckyEffectManager.hasActiveTasks(Level.OVERWORLD, anchor.above()));
    }

    @Test
    void aChestWhoseDimensionWasGoneOnATickIsNeverClosed() {
        AtomicBoolean netherLoaded = new AtomicBoolean(true);
        // Lets the test hide the nether for one tick; getLevel then returns null for it, and the
        // overworld is never affected.
        MinecraftServer server = new MinecraftServer(0) {
            @Override
            public ServerLevel getLevel(ResourceKey<Level> dimension) {
                return dimension == Level.NETHER && !netherLoaded.get() ? null : super.getLevel(dimension);
            }
        };
        ServerLevel nether = server.getLevel(Level.NETHER);
        // The player is created in the nether and added to the server, so the click opens the
        // chest in the nether.
        ServerPlayer player = new ServerPlayer(nether);
        server.getPlayerList().placeNewPlayer(player);
        nether.setBlock(TestHost.CHEST, ModBlocks.LUCKY_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        TestHost.rollNext(nether, TestHost.effect("owl_eyes"));
        LuckyChestExample.click(player, TestHost.CHEST, false);

        // Exactly one tick runs with the nether missing, then 100 more with it back, far past the
        // 50 ticks owl_eyes needs to close a chest in the first test.
        netherLoaded.set(false);
        server.tickServer();
        netherLoaded.set(true);
        for (int tick = 0; tick < 100; tick++) {
            server.tickServer();
        }
        // The chest is still present and still marked as triggered, so the close that was due when
        // the level was missing is dropped rather than retried.
        assertSame(ModBlocks.LUCKY_CHEST, nether.getBlockState(TestHost.CHEST).getBlock());
        assertTrue(((LuckyChestBlockEntity) nether.getBlockEntity(TestHost.CHEST)).isTriggered());
    }
}
