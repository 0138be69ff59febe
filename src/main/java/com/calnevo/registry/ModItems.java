/*
 * Registers one block item for each chest block under the same name as the block, with the same
 * LuckyChestVariant, and stores the items in static fields that ModCreativeTabs reads.
 */
package com.calnevo.registry;

import com.calnevo.Calnevo;
import com.calnevo.block.LuckyChestItem;
import com.calnevo.block.LuckyChestVariant;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Регистрация предметов-блоков для трёх вариантов сундуков. */
public final class ModItems {

    public static Item LUCKY_CHEST;
    public static Item LUCKY_CHEST_BAD;
    public static Item LUCKY_CHEST_GOOD;

    private ModItems() {
    }

    /** Регистрирует {@link LuckyChestItem} для каждого варианта блока; вызывать после {@link ModBlocks#register()}. */
    public static void register() {
        // The ModBlocks fields are null before ModBlocks.register() has run, so calling this
        // earlier would build items for null blocks.
        LUCKY_CHEST = register("luckychest", ModBlocks.LUCKY_CHEST, LuckyChestVariant.ALL);
        LUCKY_CHEST_BAD = register("luckychest_bad", ModBlocks.LUCKY_CHEST_BAD, LuckyChestVariant.NEGATIVE_ONLY);
        LUCKY_CHEST_GOOD = register("luckychest_good", ModBlocks.LUCKY_CHEST_GOOD, LuckyChestVariant.POSITIVE_ONLY);
    }

    private static Item register(String name, Block block, LuckyChestVariant variant) {
        // The key is both set on the properties and used for registration, so the item's id
        // matches the id it is registered under.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Calnevo.id(name));
        // useBlockDescriptionPrefix gives the item a translation key with the block prefix instead
        // of the item prefix.
        Item.Properties props = new Item.Properties().setId(key).useBlockDescriptionPrefix();
        LuckyChestItem item = new LuckyChestItem(block, props, variant);
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }
}
