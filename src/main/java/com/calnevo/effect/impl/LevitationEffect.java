/*
 * Lifts the player with five seconds of Levitation and adds fifteen seconds of Slow Falling, with
 * reverse portal particles rising from the centre. The open period follows the levitation length
 * through the shared constant.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class LevitationEffect implements LuckyEffect {
    /**
     * Used by both execute and openDurationTicks, so changing it changes the lift time and the
     * open time together.
     */
    private static final int LEVITATION_TICKS = 100;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.NEUTRAL;
    }

    @Override
    public String id() {
        return "levitation";
    }

    @Override
    public void execute(LuckyContext context) {
        context.player().addEffect(new MobEffectInstance(MobEffects.LEVITATION, LEVITATION_TICKS, 0));
        // 300 ticks lasts ten seconds beyond the 100-tick levitation, so the player still falls
        // slowly after the rising stops.
        context.player().addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 300, 0));
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.REVERSE_PORTAL, center.x, center.y + 1.0, center.z, 40, 0.4, 1.0, 0.4, 0.05);
    }

    /**
     * The chest stays open for the levitation's length.
     */
    @Override
    public int openDurationTicks(LuckyContext context) {
        return LEVITATION_TICKS;
    }
}
