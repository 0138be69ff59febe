/* Host stand-in for Minecraft's Blocks (no game here): the blocks the mod reads or places, registered by id. */
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Every block here is a plain Block carrying only air, liquid or no-collision flags; in the game
 * many of these have their own block classes, and all are given strength, sound and other
 * settings.
 */
public final class Blocks {

    public static final Block AIR = register("air", Properties.of().air());
    public static final Block WATER = register("water", Properties.of().liquid());
    public static final Block FIRE = register("fire", Properties.of().noCollision());
    public static final Block NETHER_PORTAL = register("nether_portal", Properties.of().noCollision());
    public static final Block OAK_SAPLING = register("oak_sapling", Properties.of().noCollision());
    public static final Block POPPY = register("poppy", Properties.of().noCollision());
    public static final Block DANDELION = register("dandelion", Properties.of().noCollision());
    public static final Block CORNFLOWER = register("cornflower", Properties.of().noCollision());
    public static final Block RED_MUSHROOM = register("red_mushroom", Properties.of().noCollision());
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", Properties.of().noCollision());
    public static final Block SNOW = register("snow", Properties.of().noCollision());
    public static final Block ANVIL = register("anvil", Properties.of());
    public static final Block BEDROCK = register("bedrock", Properties.of());
    public static final Block COBBLESTONE = register("cobblestone", Properties.of());
    public static final Block CRACKED_STONE_BRICKS = register("cracked_stone_bricks", Properties.of());
    public static final Block CREEPER_HEAD = register("creeper_head", Properties.of());
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles", Properties.of());
    public static final Block DIAMOND_BLOCK = register("diamond_block", Properties.of());
    public static final Block DIRT = register("dirt", Properties.of());
    public static final Block EMERALD_BLOCK = register("emerald_block", Properties.of());
    public static final Block END_STONE_BRICKS = register("end_stone_bricks", Properties.of());
    public static final Block GLOWSTONE = register("glowstone", Properties.of());
    public static final Block GOLD_BLOCK = register("gold_block", Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of());
    public static final Block GRAVEL = register("gravel", Properties.of());
    public static final Block ICE = register("ice", Properties.of());
    public static final Block MAGMA_BLOCK = register("magma_block", Properties.of());
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", Properties.of());
    public static final Block NETHERRACK = register("netherrack", Properties.of());
    public static final Block OAK_LEAVES = register("oak_leaves", Properties.of());
    public static final Block OAK_LOG = register("oak_log", Properties.of());
    public static final Block OAK_PLANKS = register("oak_planks", Properties.of());
    public static final Block SAND = register("sand", Properties.of());
    public static final Block SLIME_BLOCK = register("slime_block", Properties.of());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block STONE_BRICKS = register("stone_bricks", Properties.of());
    public static final Block STONE_BRICK_WALL = register("stone_brick_wall", Properties.of());

    private Blocks() {
    }

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block(properties));
    }
}
