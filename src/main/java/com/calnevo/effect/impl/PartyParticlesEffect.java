/*
 * Plays three particle bursts and a firework blast sound at the centre without changing the player
 * or the world. The open state is held for 40 ticks.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

public class PartyParticlesEffect implements LuckyEffect {
    /**
     * 40 ticks is two seconds at 20 ticks per second.
     */
    private static final int CELEBRATION_TICKS = 40;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.NEUTRAL;
    }

    @Override
    public String id() {
        return "party_particles";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        Vec3 center = context.center();
        // The arguments after the position are count, x/y/z spread and speed; here 30 end rods
        // spread over a 1.0 by 0.8 by 1.0 box.
        level.sendParticles(ParticleTypes.END_ROD, center.x, center.y + 0.5, center.z, 30, 1.0, 0.8, 1.0, 0.08);
        level.sendParticles(ParticleTypes.HEART, center.x, center.y + 1.0, center.z, 8, 0.8, 0.5, 0.8, 0.02);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, center.x, center.y + 0.5, center.z, 15, 1.0, 0.6, 1.0, 0.03);
        // The null player argument sends the sound to every nearby player, the opener included.
        level.playSound(null, context.pos(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    @Override
    public int openDurationTicks(LuckyContext context) {
        return CELEBRATION_TICKS;
    }
}
