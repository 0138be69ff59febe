/*
 * Tests a chest opening on a server level and on a client level. Each server test places a chest
 * through TestHost, clicks it with LuckyChestExample.click, and ends with tickUntilGone so that no
 * scheduled work outlives the test's world. rollNext fixes which effect a base chest draws.
 */
package com.calnevo.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;
import com.calnevo.effect.LuckyCategory;
import com.calnevo.example.LuckyChestExample;
import com.calnevo.registry.ModBlocks;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LuckyChestBlockEntityTest {

    @Test
    void rightClickOpensTheLidAndRunsOneEffect() {
        ServerPlayer player = TestHost.world();
        ServerLevel level = player.level();
        LuckyChestBlockEntity chest = TestHost.placeChest(player, ModBlocks.LUCKY_CHEST);
        // Seeding before the click makes the base chest draw owl_eyes, whose night vision is
        // checked below.
        TestHost.rollNext(level, TestHost.effect("owl_eyes"));

        assertEquals(InteractionResult.SUCCESS, LuckyChestExample.click(player, TestHost.CHEST, false));

        assertTrue(chest.isTriggered());
        // Opening the lid is recorded as a block event and a chest-open sound, both at the chest's
        // position.
        assertTrue(level.getBlockEvents().contains(new Level.BlockEvent(TestHost.CHEST, ModBlocks.LUCKY_CHEST, 1, 1)));
        assertTrue(level.getSounds().contains(new Level.Sound(TestHost.CHEST, SoundEvents.CHEST_OPEN)));
        assertNotNull(player.getEffect(MobEffects.NIGHT_VISION));
        Component line = player.getMessages().get(0);
        assertEquals("calnevo.effect.owl_eyes", line.getString());
        // The chat line takes the colour of the effect's category.
        assertEquals(LuckyCategory.LUCKY.color(), line.getColor());
        TestHost.tickUntilGone(player);
    }

    @Test
    void aSecondClickWhileOpenDoesNothing() {
        ServerPlayer player = TestHost.world();
        TestHost.placeChest(player, ModBlocks.LUCKY_CHEST_BAD);

        LuckyChestExample.click(player, TestHost.CHEST, false);
        // The second click is a left-click on the already opened chest; exactly one message and
        // one block event show that it ran nothing.
        LuckyChestExample.click(player, TestHost.CHEST, true);

        assertEquals(1, player.getMessages().size());
        assertEquals(1, player.level().getBlockEvents().size());
        TestHost.tickUntilGone(player);
    }

    @Test
    void onTheClientSideTheClickOnlySwingsTheHand() {
        ServerPlayer player = TestHost.world();
        Level client = new Level(Level.OVERWORLD, true, 0);
        client.setBlock(TestHost.CHEST, ModBlocks.LUCKY_CHEST.defaultBlockState(), Block.UPDATE_ALL);

        InteractionResult result = client.getBlockState(TestHost.CHEST).useWithoutItem(client, player,
                new BlockHitResult(Vec3.ZERO, Direction.UP, TestHost.CHEST, false));

        // The client still answers SUCCESS for the hand swing, but the chest stays untriggered and
        // no message is sent.
        assertEquals(InteractionResult.SUCCESS, result);
        assertFalse(((LuckyChestBlockEntity) client.getBlockEntity(TestHost.CHEST)).isTriggered());
        assertTrue(player.getMessages().isEmpty());
    }

    @Test
    void theLidStaysOpenAsLongAsTheEffectAsksWhenThatIsOverFiftyTicks() {
        // jackpot asks for 100 ticks; the fifty-tick floor is checked in LuckyEffectManagerTest.
        ServerPlayer player = TestHost.world();
        TestHost.placeChest(player, ModBlocks.LUCKY_CHEST);
        TestHost.rollNext(player.level(), TestHost.effect("jackpot"));
        LuckyChestExample.click(player, TestHost.CHEST, false);
        // jackpot's 100-tick open time means the chest is gone on exactly the hundredth tick after
        // the click.
        assertEquals(100, TestHost.tickUntilGone(player));
    }
}
