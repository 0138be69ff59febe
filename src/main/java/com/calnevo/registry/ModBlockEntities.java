/*
 * Creates one block entity type for each chest block, publishes them in static fields, and
 * registers them. Every type builds LuckyChestBlockEntity instances and is tied to exactly one
 * block. register() reads the blocks from ModBlocks, so it must run after ModBlocks.register().
 * ModBlocks reads these fields only through suppliers.
 */
package com.calnevo.registry;

import com.calnevo.Calnevo;
import com.calnevo.blockentity.LuckyChestBlockEntity;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Регистрация {@link BlockEntityType} для всех трёх вариантов сундуков. */
public final class ModBlockEntities {

    /**
     * These fields stay null until register() assigns them.
     */
    public static BlockEntityType<LuckyChestBlockEntity> LUCKY_CHEST;
    public static BlockEntityType<LuckyChestBlockEntity> LUCKY_CHEST_BAD;
    public static BlockEntityType<LuckyChestBlockEntity> LUCKY_CHEST_GOOD;

    private ModBlockEntities() {
    }

    /** Регистрирует BlockEntityType для трёх вариантов сундуков с их блоками. */
    public static void register() {
        // The lambda reads the field when the factory runs, not when it is built. That lets each
        // new block entity receive its type even though the field is only assigned after create
        // returns.
        LUCKY_CHEST = create("lucky_chest", ModBlocks.LUCKY_CHEST, () -> LUCKY_CHEST);
        LUCKY_CHEST_BAD = create("lucky_chest_bad", ModBlocks.LUCKY_CHEST_BAD, () -> LUCKY_CHEST_BAD);
        LUCKY_CHEST_GOOD = create("lucky_chest_good", ModBlocks.LUCKY_CHEST_GOOD, () -> LUCKY_CHEST_GOOD);
    }

    private static BlockEntityType<LuckyChestBlockEntity> create(String name, Block block,
                                                                 Supplier<BlockEntityType<LuckyChestBlockEntity>> self) {
        // The raw constructor result is assigned to the typed variable, and the suppression covers
        // that unchecked conversion.
        @SuppressWarnings({"unchecked", "rawtypes"})
        BlockEntityType<LuckyChestBlockEntity> type = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Calnevo.id(name),
                new BlockEntityType(
                        (pos, state) -> new LuckyChestBlockEntity(self.get(), pos, state),
                        Set.of(block)
                )
        );
        // Set.of(block) makes each type valid for its single chest block only.
        return type;
    }
}
