/*
 * Hands the player a random stack of emeralds and one of gold ingots through giveOrDrop, then
 * shows end rod particles above the centre.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class EmeraldRewardEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "emerald_reward";
    }

    @Override
    public void execute(LuckyContext context) {
        // 3 + nextInt(6) yields 3 to 8 emeralds.
        context.giveOrDrop(new ItemStack(Items.EMERALD, 3 + context.random().nextInt(6)));
        // 3 + nextInt(8) yields 3 to 10 gold ingots, rolled separately from the emeralds.
        context.giveOrDrop(new ItemStack(Items.GOLD_INGOT, 3 + context.random().nextInt(8)));
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.END_ROD, center.x, center.y + 0.5, center.z, 12, 0.6, 0.6, 0.6, 0.02);
    }
}
