/*
 * Awards a random amount of experience as orbs at the context's centre.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.world.entity.ExperienceOrb;

public class ExperienceRewardEffect implements LuckyEffect {
    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "experience_reward";
    }

    @Override
    public void execute(LuckyContext context) {
        // 25 + nextInt(60) gives 25 to 84 points, which award splits into orbs at the centre for
        // the player to collect.
        int amount = 25 + context.random().nextInt(60);
        ExperienceOrb.award(context.level(), context.center(), amount);
    }
}
