/*
 * Pays out diamonds, netherite scrap, an enchanted golden apple and a totem through giveOrDrop. It
 * adds ten levels directly plus 200 experience as orbs. Three widening rings of totem particles
 * and a loud blast follow, and the open state is held for 100 ticks.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class JackpotEffect implements LuckyEffect {
    private static final int CELEBRATION_TICKS = 100;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "jackpot";
    }

    @Override
    public void execute(LuckyContext context) {
        // 6 + nextInt(4) yields 6 to 9 diamonds.
        context.giveOrDrop(new ItemStack(Items.DIAMOND, 6 + context.random().nextInt(4)));
        // 1 + nextInt(2) yields 1 or 2 scrap.
        context.giveOrDrop(new ItemStack(Items.NETHERITE_SCRAP, 1 + context.random().nextInt(2)));
        context.giveOrDrop(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 1));
        context.giveOrDrop(new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        // These levels go straight to the player, while the 200 points of orbs on the next line
        // still have to be collected.
        context.player().giveExperienceLevels(10);
        ExperienceOrb.award(context.level(), context.center(), 200);
        Vec3 center = context.center();
        for (int i = 0; i < 3; i++) {
            // The radius is 0.8, 1.3 and 1.8 for i = 0, 1 and 2. The vertical spread is 0.6 of
            // each radius, so every burst is wider than it is tall.
            double radius = 0.8 + i * 0.5;
            context.level().sendParticles(ParticleTypes.TOTEM_OF_UNDYING, center.x, center.y + 0.5, center.z,
                    40, radius, radius * 0.6, radius, 0.15);
        }
        // Volume 2.0F lets the blast be heard farther away than the default 1.0F.
        context.level().playSound(null, context.pos(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.PLAYERS, 2.0F, 1.0F);
    }

    @Override
    public int openDurationTicks(LuckyContext context) {
        return CELEBRATION_TICKS;
    }
}
