/*
 * Spawns loose item entities in the air above the player's block position and spreads them over a
 * small square so that they fall around the player. Each entity holds one random item from a fixed
 * pool. It reports itself as LUCKY under the id "treasure_rain".
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Бросает над игроком «дождь» мелких сокровищ, разбросанных по небольшой площади. */
public class TreasureRainEffect implements LuckyEffect {

    /** Набор мелких дорогих предметов, которые падают градом. */
    private static final Item[] LOOT = {
            Items.DIAMOND,
            Items.GOLD_INGOT,
            Items.EMERALD,
            Items.GOLDEN_APPLE,
            Items.EXPERIENCE_BOTTLE,
            Items.IRON_INGOT
    };

    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "treasure_rain";
    }

    @Override
    /** Спавнит 8–12 entity-предметов с короткой задержкой подбора над головой игрока. */
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos origin = context.player().blockPosition();

        // nextInt(5) returns 0 to 4.
        int count = 8 + context.random().nextInt(5);
        for (int i = 0; i < count; i++) {
            // The stack holds a single item.
            ItemStack stack = new ItemStack(LOOT[context.random().nextInt(LOOT.length)]);
            // (nextDouble() - 0.5) * 6 lies in [-3, 3). For example, 0.75 gives +1.5, so x and z
            // stay within three blocks of the block centre.
            double x = origin.getX() + 0.5 + (context.random().nextDouble() - 0.5) * 6;
            // Drop height is 7 to 10 blocks above the player's block, in whole blocks.
            double y = origin.getY() + 7 + context.random().nextInt(4);
            double z = origin.getZ() + 0.5 + (context.random().nextDouble() - 0.5) * 6;

            ItemEntity item = new ItemEntity(level, x, y, z, stack);
            // The delay is counted in ticks. At the normal 20 ticks per second, nobody can pick
            // the items up for two seconds.
            item.setPickUpDelay(40);
            level.addFreshEntity(item);
        }
    }
}
