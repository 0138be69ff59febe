/*
 * Tests that loading the mod registers its three chest variants and its creative tab, and that a
 * left-click reaches a lucky chest through the attack callback. The left-click tests go through
 * LuckyChestExample.click with attack set, the same path as the example's "attack" mode. Each
 * world comes from TestHost, which loads the mod only once for all tests.
 */
package com.calnevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.block.LuckyChestBlock;
import com.calnevo.block.LuckyChestItem;
import com.calnevo.block.LuckyChestVariant;
import com.calnevo.blockentity.LuckyChestBlockEntity;
import com.calnevo.example.LuckyChestExample;
import com.calnevo.registry.ModBlocks;

import java.util.List;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CalnevoTest {

    @Test
    void loadingTheModRegistersItsContent() {
        // TestHost.load returns the stderr captured during the first load, so this holds whichever
        // test happens to load first.
        assertTrue(TestHost.load().contains("Lucky Chests initialized"));
        // The three lists line up by index: i = 1 checks block luckychest_bad, variant
        // NEGATIVE_ONLY and block entity type lucky_chest_bad.
        List<String> blocks = List.of("luckychest", "luckychest_bad", "luckychest_good");
        List<LuckyChestVariant> variants = List.of(LuckyChestVariant.ALL, LuckyChestVariant.NEGATIVE_ONLY, LuckyChestVariant.POSITIVE_ONLY);
        List<String> entityTypes = List.of("lucky_chest", "lucky_chest_bad", "lucky_chest_good");
        for (int i = 0; i < 3; i++) {
            Block block = BuiltInRegistries.BLOCK.getValue(Calnevo.id(blocks.get(i)));
            assertEquals(variants.get(i), assertInstanceOf(LuckyChestBlock.class, block).variant());
            // The item registered under the same id must wrap this very block instance, not merely
            // an equal one.
            assertSame(block, assertInstanceOf(LuckyChestItem.class,
                    BuiltInRegistries.ITEM.getValue(Calnevo.id(blocks.get(i)))).getBlock());
            var type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Calnevo.id(entityTypes.get(i)));
            assertSame(type, ((LuckyChestBlock) block).blockEntityType());
        }
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("calnevo:main")));
    }

    @Test
    void leftClickOpensTheChestInsteadOfMiningIt() {
        ServerPlayer player = TestHost.world();
        LuckyChestBlockEntity chest = TestHost.placeChest(player, ModBlocks.LUCKY_CHEST);

        assertEquals(InteractionResult.SUCCESS, LuckyChestExample.click(player, TestHost.CHEST, true));

        assertTrue(chest.isTriggered());
        assertEquals(1, player.getMessages().size());
        // The chest is triggered yet still in place after the click, so the attack did not break
        // it; tickUntilGone then runs the server until it vanishes.
        assertSame(ModBlocks.LUCKY_CHEST, player.level().getBlockState(TestHost.CHEST).getBlock());
        TestHost.tickUntilGone(player);
    }

    @Test
    void leftClickPassesWhereThereIsNoLuckyChestToOpen() {
        ServerPlayer player = TestHost.world();
        player.level().setBlock(TestHost.CHEST, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.PASS, LuckyChestExample.click(player, TestHost.CHEST, true));

        // A chest block whose block entity was removed also passes, so the callback needs the
        // entity and not just the block.
        TestHost.placeChest(player, ModBlocks.LUCKY_CHEST_GOOD);
        player.level().removeBlockEntity(TestHost.CHEST);
        assertEquals(InteractionResult.PASS, LuckyChestExample.click(player, TestHost.CHEST, true));

        // A level built with this flag is the client-side case, where the callback passes and
        // leaves the chest untriggered and the player without messages.
        Level client = new Level(Level.OVERWORLD, true, 0);
        client.setBlock(TestHost.CHEST, ModBlocks.LUCKY_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        LuckyChestBlockEntity chest = (LuckyChestBlockEntity) client.getBlockEntity(TestHost.CHEST);
        assertEquals(InteractionResult.PASS,
                AttackBlockCallback.EVENT.invoker().interact(player, client, InteractionHand.MAIN_HAND, TestHost.CHEST, Direction.UP));
        assertFalse(chest.isTriggered());
        assertTrue(player.getMessages().isEmpty());
    }
}
