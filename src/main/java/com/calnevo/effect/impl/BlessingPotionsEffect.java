/*
 * Gives the opening player two different buffs picked at random from a fixed list of seven, each
 * for 600 ticks at amplifier 1. It then shows totem particles and plays a twinkle sound at the
 * context's position. Everything it touches comes from the LuckyContext passed to execute.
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

public class BlessingPotionsEffect implements LuckyEffect {
    private static final List<Holder<MobEffect>> BLESSINGS = List.of(
            MobEffects.SPEED,
            MobEffects.HASTE,
            MobEffects.STRENGTH,
            MobEffects.JUMP_BOOST,
            MobEffects.FIRE_RESISTANCE,
            MobEffects.NIGHT_VISION,
            MobEffects.RESISTANCE
    );

    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "blessing_potions";
    }

    @Override
    public void execute(LuckyContext context) {
        // Copying into a mutable list lets each pick be removed, so the two draws never return the
        // same buff; the List.of constant itself cannot be modified.
        List<Holder<MobEffect>> pool = new ArrayList<>(BLESSINGS);
        for (int i = 0; i < 2; i++) {
            // The bound shrinks with the pool: nextInt(7) on the first pass and nextInt(6) on the
            // second, so index always stays in range.
            int index = context.random().nextInt(pool.size());
            // Amplifier 1 is level II, and 600 ticks is 30 seconds at 20 ticks per second.
            context.player().addEffect(new MobEffectInstance(pool.remove(index), 600, 1));
        }
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.TOTEM_OF_UNDYING, center.x, center.y + 0.5, center.z, 20, 0.6, 0.8, 0.6, 0.08);
        context.level().playSound(null, context.pos(), SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
