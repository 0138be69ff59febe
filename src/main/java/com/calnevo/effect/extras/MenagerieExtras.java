/*
 * Builds five animal effects as SimpleEffect records, four with a 60-tick open time and one with
 * 100 ticks. Four act at once through SpawnHelper, and the horse one also hands over a saddle
 * through giveOrDrop. rabbit_warren instead passes a TickableEffect to LuckyEffectManager, so
 * rabbits keep arriving after the chest opens.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** 5 animal effects: a small menagerie turns up around the player. */
public final class MenagerieExtras {

    private MenagerieExtras() {
    }

    /**
     * Builds the full animal list in a fixed order; each call creates fresh effects in a new,
     * mutable list.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(catCafe());
        e.add(wolfPack());
        e.add(horseStable());
        e.add(parrotParade());
        e.add(rabbitWarren());
        return e;
    }

    private static LuckyEffect catCafe() {
        return new SimpleEffect("cat_cafe", LuckyCategory.NEUTRAL, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.CAT, 4));
    }

    private static LuckyEffect wolfPack() {
        return new SimpleEffect("wolf_pack", LuckyCategory.LUCKY, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.WOLF, 3));
    }

    private static LuckyEffect horseStable() {
        return new SimpleEffect("horse_stable", LuckyCategory.LUCKY, 60, context -> {
            SpawnHelper.spawnAround(context, EntityTypes.HORSE, 1);
            context.giveOrDrop(new ItemStack(Items.SADDLE));
        });
    }

    private static LuckyEffect parrotParade() {
        return new SimpleEffect("parrot_parade", LuckyCategory.NEUTRAL, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.PARROT, 5));
    }

    private static LuckyEffect rabbitWarren() {
        // The same duration serves as the lid's open time and as the scheduled task's length, so
        // the chest stays open while rabbits are still appearing.
        final int duration = 100;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // One rabbit every 20 ticks gives five over 100 ticks, hopping out around the chest.
            if (elapsed % 20 == 0) {
                // random.nextInt(7) - 3 gives an offset from -3 to 3, and the added 0.5 puts the
                // rabbit at a block centre: a draw of 6 lands it at anchor x + 3.5. The height is
                // one above the anchor, and the scheduling call sets the anchor to the chest's
                // position.
                ExtrasUtil.spawnMob(EntityTypes.RABBIT, level, anchor.getX() + random.nextInt(7) - 3 + 0.5,
                                    anchor.getY() + 1, anchor.getZ() + random.nextInt(7) - 3 + 0.5);
            }
            // Returns true on every tick, whether or not a rabbit spawned.
            return true;
        };
        return new SimpleEffect("rabbit_warren", LuckyCategory.NEUTRAL, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }
}
