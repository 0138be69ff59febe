/*
 * Checks the creative tab registered as calnevo:main: its display name reads itemGroup.calnevo,
 * its icon is the plain lucky chest, and it lists the plain, bad and good chests in that order.
 * TestHost.load runs first, before the registry is read.
 */
package com.calnevo.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.calnevo.TestHost;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModCreativeTabsTest {

    @Test
    void theTabListsTheThreeChestsInOrder() {
        TestHost.load();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("calnevo:main"));

        assertEquals("itemGroup.calnevo", tab.getDisplayName().getString());
        assertSame(ModItems.LUCKY_CHEST, tab.getIconItem().getItem());
        // List equality compares position by position, so the order of the three chests is
        // checked, not only that they are present.
        assertEquals(List.of(ModItems.LUCKY_CHEST, ModItems.LUCKY_CHEST_BAD, ModItems.LUCKY_CHEST_GOOD),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
