/* Host stand-in for Minecraft's Items (no game here): the items the mod hands out, registered by id. */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {

    public static final Item APPLE = register("apple");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item BONE_MEAL = register("bone_meal");
    public static final Item BOOK = register("book");
    public static final Item BREAD = register("bread");
    public static final Item CARVED_PUMPKIN = register("carved_pumpkin");
    public static final Item COOKED_BEEF = register("cooked_beef");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_AXE = register("diamond_axe");
    public static final Item DIAMOND_BOOTS = register("diamond_boots");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate");
    public static final Item DIAMOND_HELMET = register("diamond_helmet");
    public static final Item DIAMOND_HOE = register("diamond_hoe");
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings");
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe");
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item EMERALD = register("emerald");
    /**
     * This and IRON_BLOCK are plain items here, so their description keys start with item., where
     * the game's block items use block.
     */
    public static final Item EMERALD_BLOCK = register("emerald_block");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item FIREWORK_ROCKET = register("firework_rocket");
    public static final Item FISHING_ROD = register("fishing_rod");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item GOLDEN_CARROT = register("golden_carrot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item IRON_AXE = register("iron_axe");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item IRON_BOOTS = register("iron_boots");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate");
    public static final Item IRON_HELMET = register("iron_helmet");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_LEGGINGS = register("iron_leggings");
    public static final Item IRON_PICKAXE = register("iron_pickaxe");
    public static final Item IRON_SHOVEL = register("iron_shovel");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item NAME_TAG = register("name_tag");
    public static final Item NETHERITE_BOOTS = register("netherite_boots");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item PUMPKIN_PIE = register("pumpkin_pie");
    public static final Item REDSTONE = register("redstone");
    public static final Item SADDLE = register("saddle");
    public static final Item TORCH = register("torch");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");

    private Items() {
    }

    /**
     * Every entry is a plain Item with default properties, unlike the game, which sets per-item
     * properties such as durability, food and stack size.
     */
    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
