/*
 * Drops a primed TNT on the context block that goes off after a one-second fuse. It asks for a
 * 40-tick open period through openDurationTicks.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.PrimedTnt;

public class ExplosionEffect implements LuckyEffect {
    /**
     * 20 ticks is one second at the normal tick rate.
     */
    private static final int FUSE_TICKS = 20;
    /**
     * Twice the fuse, so the open period lasts beyond the detonation.
     */
    private static final int OPEN_TICKS = 40;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "explosion";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos pos = context.pos();
        // Centred on x and z but at the block's own y; the null owner means no entity is credited
        // with the blast.
        PrimedTnt tnt = new PrimedTnt(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, null);
        tnt.setFuse(FUSE_TICKS);
        level.addFreshEntity(tnt);
    }

    @Override
    public int openDurationTicks(LuckyContext context) {
        return OPEN_TICKS;
    }
}
