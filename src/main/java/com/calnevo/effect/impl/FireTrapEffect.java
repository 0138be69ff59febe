/*
 * Sets the player alight for four seconds, places fire on empty cells in a disc around the context
 * block, and shows flame particles. lightRing walks a 5×5 square and keeps only the cells inside
 * the radius. canPlaceFire limits placement to air with no fluid, so existing blocks are left
 * alone.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class FireTrapEffect implements LuckyEffect {
    private static final int RING_RADIUS = 2;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "fire_trap";
    }

    @Override
    public void execute(LuckyContext context) {
        // Ignition is applied to the player directly, so it happens even when no cell of the ring
        // can take fire.
        context.player().igniteForSeconds(4.0F);
        lightRing(context);
        Vec3 center = context.center();
        context.level().sendParticles(ParticleTypes.FLAME, center.x, center.y + 0.5, center.z, 30, 1.2, 0.5, 1.2, 0.01);
    }

    private void lightRing(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos base = context.pos().below();
        for (int dx = -RING_RADIUS; dx <= RING_RADIUS; dx++) {
            for (int dz = -RING_RADIUS; dz <= RING_RADIUS; dz++) {
                // Keeps cells with dx² + dz² ≤ 4. Corner (2,2) gives 8 and is skipped, and (2,1)
                // gives 5 and is skipped, leaving 13 cells including the centre.
                if (dx * dx + dz * dz > RING_RADIUS * RING_RADIUS) {
                    continue;
                }
                // below() followed by above() returns to the context block's own y, so fire lands
                // level with it, and the centre cell only burns if that block is air.
                BlockPos target = base.offset(dx, 0, dz).above();
                if (canPlaceFire(level.getBlockState(target), level.getFluidState(target))) {
                    level.setBlock(target, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    private boolean canPlaceFire(BlockState state, FluidState fluid) {
        // Fire is placed only in air with an empty fluid state, so it never replaces a solid block
        // or sits in water.
        return state.isAir() && fluid.isEmpty();
    }
}
