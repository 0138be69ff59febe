/*
 * Checks LuckyContext.giveOrDrop. A stack goes into the player's inventory while there is room.
 * Once every slot is full, it becomes an item entity placed over the chest position instead.
 */
package com.calnevo.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class LuckyContextTest {

    @Test
    void giveOrDropDropsAtTheChestWhenTheInventoryIsFull() {
        ServerPlayer player = TestHost.world();
        LuckyContext context = new LuckyContext(player.level(), TestHost.CHEST, player);

        // With an empty inventory the three diamonds land in slot 0, and no item entity appears in
        // the level.
        context.giveOrDrop(new ItemStack(Items.DIAMOND, 3));
        assertEquals(3, player.getInventory().getItem(0).getCount());
        assertTrue(player.level().getAllEntities().stream().noneMatch(ItemEntity.class::isInstance));

        // Every slot gets a full stack of 64 bread, so the emeralds can neither fit into a free
        // slot nor merge into an existing stack.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.BREAD, 64));
        }
        context.giveOrDrop(new ItemStack(Items.EMERALD, 2));
        ItemEntity drop = (ItemEntity) player.level().getAllEntities().stream()
                .filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(Items.EMERALD, drop.getItem().getItem());
        // The drop is centred on the block in x and set one block above the chest's y, e.g. a
        // chest at x 0, y 64 drops at x 0.5, y 65.0.
        assertEquals(TestHost.CHEST.getY() + 1.0, drop.getY());
        assertEquals(TestHost.CHEST.getX() + 0.5, drop.getX());
    }
}
