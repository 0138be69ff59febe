/*
 * Launches four firework rockets from random spots near the context block and holds the open state
 * for 80 ticks through openDurationTicks.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FireworkShowEffect implements LuckyEffect {
    /**
     * 80 ticks is four seconds at 20 ticks per second.
     */
    private static final int SHOW_TICKS = 80;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.LUCKY;
    }

    @Override
    public String id() {
        return "firework_show";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos pos = context.pos();
        for (int i = 0; i < 4; i++) {
            // (r - 0.5) * 4 places each rocket up to 2 blocks either side of the block centre; z
            // is spread the same way.
            double x = pos.getX() + 0.5 + (context.random().nextDouble() - 0.5) * 4.0;
            double z = pos.getZ() + 0.5 + (context.random().nextDouble() - 0.5) * 4.0;
            // One block above the block's base y, so every rocket starts at the same height just
            // above the block.
            double y = pos.getY() + 1;
            level.addFreshEntity(new FireworkRocketEntity(level, x, y, z, new ItemStack(Items.FIREWORK_ROCKET)));
        }
    }

    @Override
    public int openDurationTicks(LuckyContext context) {
        return SHOW_TICKS;
    }
}
