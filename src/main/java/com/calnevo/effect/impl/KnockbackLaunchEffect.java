/*
 * Throws the player straight up with a random push and shows a single explosion particle at the
 * centre.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;

public class KnockbackLaunchEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "knockback_launch";
    }

    @Override
    public void execute(LuckyContext context) {
        // The vertical push is 1.4 plus up to 0.6, so it ranges from 1.4 to just under 2.0, with
        // no horizontal part.
        context.player().push(0.0, 1.4 + context.random().nextDouble() * 0.6, 0.0);
        // Without this flag the server-side velocity change is not sent to the player's client, so
        // the launch would not take effect there.
        context.player().hurtMarked = true;
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.EXPLOSION, center.x, center.y, center.z, 1, 0.0, 0.0, 0.0, 0.0);
    }
}
