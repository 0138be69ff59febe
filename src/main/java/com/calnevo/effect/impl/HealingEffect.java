/*
 * Restores the player: health set to the maximum, food and saturation raised, fire put out and
 * Regeneration II added for ten seconds. Heart particles then appear at the centre.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class HealingEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "healing";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerPlayer player = context.player();
        player.setHealth(player.getMaxHealth());
        // Adds 20 food points and saturation scaled by the 10.0F modifier; FoodData clamps both to
        // their limits.
        player.getFoodData().eat(20, 10.0F);
        player.extinguishFire();
        // 200 ticks at amplifier 1 is ten seconds of Regeneration II.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.HEART, center.x, center.y + 0.5, center.z, 12, 0.8, 0.5, 0.8, 0.02);
    }
}
