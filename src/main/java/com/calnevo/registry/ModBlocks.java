/*
 * Builds three chest blocks, registers them, and keeps them in static fields. The blocks share
 * wooden properties and differ only in registry name, block entity type supplier and
 * LuckyChestVariant. The types are passed as suppliers because ModBlockEntities.register() reads
 * these block fields, so the types can only exist after this registration has run. ModItems also
 * reads these fields and needs them set first.
 */
package com.calnevo.registry;

import com.calnevo.Calnevo;
import com.calnevo.block.LuckyChestBlock;
import com.calnevo.block.LuckyChestVariant;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/** Регистрация трёх вариантов сундуков удачи. */
public final class ModBlocks {

    /**
     * These fields stay null until register() runs.
     */
    public static Block LUCKY_CHEST;
    public static Block LUCKY_CHEST_BAD;
    public static Block LUCKY_CHEST_GOOD;

    private ModBlocks() {
    }

    /** Создаёт и регистрирует все блоки мода; типы блок-сущностей берутся лениво из {@link ModBlockEntities}. */
    public static void register() {
        // The block ids have no underscore after "lucky" ("luckychest"), while the block entity
        // ids do ("lucky_chest"). The item ids reuse the block names.
        LUCKY_CHEST = register("luckychest",
                () -> ModBlockEntities.LUCKY_CHEST,
                LuckyChestVariant.ALL);
        LUCKY_CHEST_BAD = register("luckychest_bad",
                () -> ModBlockEntities.LUCKY_CHEST_BAD,
                LuckyChestVariant.NEGATIVE_ONLY);
        LUCKY_CHEST_GOOD = register("luckychest_good",
                () -> ModBlockEntities.LUCKY_CHEST_GOOD,
                LuckyChestVariant.POSITIVE_ONLY);
    }

    private static Block register(String name,
                                  Supplier<BlockEntityType<? extends ChestBlockEntity>> type,
                                  LuckyChestVariant variant) {
        // The key is built first because setId needs the same key that the block is registered
        // under.
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Calnevo.id(name));
        // strength(2.5f) sets both hardness and explosion resistance to 2.5.
        BlockBehaviour.Properties props = BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.5f)
                .sound(SoundType.WOOD)
                .setId(key);
        // Registry.register returns the block it was given, so the static field holds the
        // registered instance.
        return Registry.register(BuiltInRegistries.BLOCK, key,
                new LuckyChestBlock(type, props, variant));
    }
}
