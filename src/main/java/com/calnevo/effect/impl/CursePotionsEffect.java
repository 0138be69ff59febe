/*
 * Works like the blessing draw but with harmful effects. Two distinct debuffs are taken from a
 * list of seven and applied at amplifier 0, each for its own random length. Smoke particles and a
 * low-pitched amethyst sound follow.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class CursePotionsEffect implements LuckyEffect {
    private static final List<Holder<MobEffect>> CURSES = List.of(
            MobEffects.SLOWNESS,
            MobEffects.MINING_FATIGUE,
            MobEffects.WEAKNESS,
            MobEffects.POISON,
            MobEffects.HUNGER,
            MobEffects.NAUSEA,
            MobEffects.BLINDNESS
    );

    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "curse_potions";
    }

    @Override
    public void execute(LuckyContext context) {
        // A mutable copy lets each chosen curse be removed, so the second draw cannot repeat the
        // first.
        List<Holder<MobEffect>> pool = new ArrayList<>(CURSES);
        for (int i = 0; i < 2; i++) {
            int index = context.random().nextInt(pool.size());
            // 300 + nextInt(200) gives 300 to 499 ticks, roughly 15 to 25 seconds. Each curse
            // rolls its own length, so the two usually end at different times.
            int duration = 300 + context.random().nextInt(200);
            context.player().addEffect(new MobEffectInstance(pool.remove(index), duration, 0));
        }
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.LARGE_SMOKE, center.x, center.y + 0.5, center.z, 25, 0.8, 0.8, 0.8, 0.02);
        // A pitch of 0.6F plays the sound lower than its normal 1.0F.
        context.level().playSound(null, context.pos(), SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.0F, 0.6F);
    }
}
