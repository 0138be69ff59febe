/*
 * Checks how each chest item presents itself. The bad and good chests show red and green names
 * with a matching coloured one-line tooltip, while the base chest shows an uncoloured name and no
 * tooltip.
 */
package com.calnevo.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.calnevo.TestHost;
import com.calnevo.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

class LuckyChestItemTest {

    /**
     * appendHoverText hands each tooltip line to the consumer, so the list holds the lines in the
     * order the item adds them.
     */
    private static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void eachChestItemShowsItsVariantsNameColourAndTooltip() {
        // The mod is loaded before any item is read, as every other test does before touching its
        // content.
        TestHost.load();
        Component bad = ModItems.LUCKY_CHEST_BAD.getName(new ItemStack(ModItems.LUCKY_CHEST_BAD));
        // With no client translation applied, the name's string is its raw language key.
        assertEquals("block.calnevo.luckychest_bad", bad.getString());
        assertEquals(ChatFormatting.RED, bad.getColor());
        assertEquals("calnevo.tooltip.unlucky", tooltip(ModItems.LUCKY_CHEST_BAD).get(0).getString());
        assertEquals(ChatFormatting.RED, tooltip(ModItems.LUCKY_CHEST_BAD).get(0).getColor());

        Component good = ModItems.LUCKY_CHEST_GOOD.getName(new ItemStack(ModItems.LUCKY_CHEST_GOOD));
        assertEquals(ChatFormatting.GREEN, good.getColor());
        assertEquals("calnevo.tooltip.very_lucky", tooltip(ModItems.LUCKY_CHEST_GOOD).get(0).getString());
        assertEquals(ChatFormatting.GREEN, tooltip(ModItems.LUCKY_CHEST_GOOD).get(0).getColor());

        Component plain = ModItems.LUCKY_CHEST.getName(new ItemStack(ModItems.LUCKY_CHEST));
        assertEquals("block.calnevo.luckychest", plain.getString());
        assertNull(plain.getColor());
        assertEquals(List.of(), tooltip(ModItems.LUCKY_CHEST));
    }
}
