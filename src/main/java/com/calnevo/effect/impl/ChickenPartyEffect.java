/*
 * Spawns a random flock of chickens 6 to 9 blocks above the context block so they fall around it,
 * then puffs heart particles at the block. It reads only the level, position and random source
 * from the context.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.chicken.Chicken;

public class ChickenPartyEffect implements LuckyEffect {
    private static final int FALL_START_HEIGHT = 6;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.NEUTRAL;
    }

    @Override
    public String id() {
        return "chicken_party";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos center = context.pos();
        // nextInt(6) yields 0 to 5, so 6 to 11 chickens spawn.
        int count = 6 + context.random().nextInt(6);
        for (int i = 0; i < count; i++) {
            // (r - 0.5) * 7 offsets each chicken up to 3.5 blocks either way from the block
            // centre; z below uses the same spread.
            double x = center.getX() + 0.5 + (context.random().nextDouble() - 0.5) * 7.0;
            // Start height 6 plus nextInt(4), so each chicken appears 6, 7, 8 or 9 blocks above
            // the block.
            double y = center.getY() + FALL_START_HEIGHT + context.random().nextInt(4);
            double z = center.getZ() + 0.5 + (context.random().nextDouble() - 0.5) * 7.0;
            Chicken chicken = EntityTypes.CHICKEN.create(level, EntitySpawnReason.MOB_SUMMONED);
            // create can return null, in which case that chicken is skipped and the loop carries
            // on.
            if (chicken != null) {
                chicken.setPos(x, y, z);
                level.addFreshEntity(chicken);
            }
        }
        level.sendParticles(ParticleTypes.HEART, center.getX() + 0.5, center.getY() + 1, center.getZ() + 0.5,
                10, 1.0, 0.5, 1.0, 0.02);
    }
}
