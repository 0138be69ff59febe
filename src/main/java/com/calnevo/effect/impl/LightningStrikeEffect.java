/*
 * Strikes a real lightning bolt at the context's centre.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;

public class LightningStrikeEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "lightning_strike";
    }

    @Override
    public void execute(LuckyContext context) {
        LightningBolt bolt = new LightningBolt(EntityTypes.LIGHTNING_BOLT, context.level());
        bolt.setPos(context.center());
        // false makes the bolt act as real lightning that can hurt entities and start fire, rather
        // than a display-only flash.
        bolt.setVisualOnly(false);
        context.level().addFreshEntity(bolt);
    }
}
