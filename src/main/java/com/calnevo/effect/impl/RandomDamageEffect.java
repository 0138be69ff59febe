/*
 * Deals a random amount of magic damage to the player and shows crit particles.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;

public class RandomDamageEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "random_damage";
    }

    @Override
    public void execute(LuckyContext context) {
        // 2 + nextInt(5) gives 2 to 6 damage points, which is one to three hearts.
        float amount = 2.0F + context.random().nextInt(5);
        // Magic damage is not reduced by armour in vanilla, so the full roll usually lands.
        DamageSource source = context.level().damageSources().magic();
        context.player().hurtServer(context.level(), source, amount);
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.CRIT, center.x, center.y + 0.5, center.z, 12, 0.5, 0.5, 0.5, 0.1);
    }
}
