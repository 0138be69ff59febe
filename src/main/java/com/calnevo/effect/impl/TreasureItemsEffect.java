/*
 * Rolls a handful of random stacks from a fixed item pool and passes each one to the context's
 * giveOrDrop, then shows a green particle burst at the context's center and plays a chime at its
 * position. It reports itself as a LUCKY effect under the id "treasure_items".
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/** Выдаёт игроку несколько случайных полезных предметов и проигрывает звон аметиста. */
public class TreasureItemsEffect implements LuckyEffect {

    /**
     * Пул лута — металлы, еда, опыт и мелкие полезные предметы.
     */
    private static final List<Item> LOOT = List.of(
            Items.IRON_INGOT,
            Items.GOLD_INGOT,
            Items.EMERALD,
            Items.DIAMOND,
            Items.COOKED_BEEF,
            Items.GOLDEN_APPLE,
            Items.EXPERIENCE_BOTTLE,
            Items.BLAZE_ROD,
            Items.SADDLE,
            Items.NAME_TAG
    );

    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "treasure_items";
    }

    @Override
    /** Выдаёт 3–6 случайных предметов с количеством 1–3 и короткий джингл. */
    public void execute(LuckyContext context) {
        // nextInt(4) returns 0 to 3, so a roll of 2 gives five stacks.
        int rolls = 3 + context.random().nextInt(4);
        for (int i = 0; i < rolls; i++) {
            // Each pick is uniform over the ten entries and independent of the others, so one
            // execution can hand out the same item several times.
            Item item = LOOT.get(context.random().nextInt(LOOT.size()));
            // With the largest roll of six stacks at three each, one execution gives at most 18
            // items.
            int count = 1 + context.random().nextInt(3);
            context.giveOrDrop(new ItemStack(item, count));
        }

        Vec3 center = context.center();
        // The particles start half a block above the center and spread up to 0.8 on each axis.
        context.level().sendParticles(ParticleTypes.HAPPY_VILLAGER,
                center.x, center.y + 0.5, center.z, 15, 0.8, 0.8, 0.8, 0.05);
        // A null player means no listener is left out of hearing the sound.
        context.level().playSound(null, context.pos(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
