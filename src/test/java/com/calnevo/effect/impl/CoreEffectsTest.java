package com.calnevo.effect.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CoreEffectsTest {

    @Test
    void everyCoreEffectRunsThroughAChest() {
        // The first 19 registered effects are the core ones.
        LuckyEffects.all().subList(0, 19).forEach(effect -> TestHost.open(effect.id()));

        ServerPlayer player = TestHost.open("treasure_items");
        assertFalse(player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void teleportLandsOnASafeSpotOrFallsBackToALift() {
        ServerPlayer player = TestHost.world();
        ServerLevel level = player.level();
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        new TeleportEffect().execute(new LuckyContext(level, TestHost.CHEST, player));
        assertEquals(64.0, player.getY());
        double distance = Math.hypot(player.getX() - 0.5, player.getZ() - 0.5);
        assertTrue(distance >= 15 && distance <= 48, "moved " + distance);

        ServerPlayer floating = TestHost.world();
        floating.setPos(0.5, 100, 0.5);
        new TeleportEffect().execute(new LuckyContext(floating.level(), TestHost.CHEST, floating));
        assertEquals(112.0, floating.getY());
        assertEquals(0.5, floating.getX());
    }
}
