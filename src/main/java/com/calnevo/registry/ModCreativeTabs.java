/*
 * Builds one creative inventory tab that takes its title from a translation key, lists the three
 * chest items and uses the plain lucky chest as its icon. It then registers the tab under the
 * mod's "main" id. The icon and display lambdas read the ModItems fields only when they are
 * called.
 */
package com.calnevo.registry;

import com.calnevo.Calnevo;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Регистрация собственной вкладки креативного инвентаря мода. */
public final class ModCreativeTabs {

    private ModCreativeTabs() {
    }

    public static void register() {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(
                Registries.CREATIVE_MODE_TAB,
                Calnevo.id("main"));

        CreativeModeTab tab = FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.calnevo"))
                .icon(() -> new ItemStack(ModItems.LUCKY_CHEST))
                .displayItems((params, output) -> {
                    // Items appear in this order: plain, bad, good.
                    output.accept(ModItems.LUCKY_CHEST);
                    output.accept(ModItems.LUCKY_CHEST_BAD);
                    output.accept(ModItems.LUCKY_CHEST_GOOD);
                })
                .build();

        // The tab is registered under the key built above, so its id is the mod's "main".
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, tab);
    }
}
