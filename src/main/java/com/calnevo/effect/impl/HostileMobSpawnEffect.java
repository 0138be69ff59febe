/*
 * Summons three to five hostile mobs around the context block. Each mob is picked at random from
 * zombie, skeleton and spider, then smoke particles mark the spot.
 */
package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;

public class HostileMobSpawnEffect implements LuckyEffect {
    private static final List<EntityType<? extends Mob>> MOBS = List.of(
            EntityTypes.ZOMBIE,
            EntityTypes.SKELETON,
            EntityTypes.SPIDER
    );

    @Override
    public LuckyCategory category() {
        return LuckyCategory.UNLUCKY;
    }

    @Override
    public String id() {
        return "hostile_mobs";
    }

    @Override
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        BlockPos center = context.pos();
        // 3 + nextInt(3) gives 3, 4 or 5 mobs.
        int count = 3 + context.random().nextInt(3);
        for (int i = 0; i < count; i++) {
            // The type is rolled again for each mob, so repeats such as three spiders are
            // possible.
            EntityType<? extends Mob> type = MOBS.get(context.random().nextInt(MOBS.size()));
            // nextInt(5) - 2 gives -2 to 2, spreading mobs over a 5×5 area centred on the block;
            // dz below works the same way.
            int dx = context.random().nextInt(5) - 2;
            int dz = context.random().nextInt(5) - 2;
            // The +1 on y puts mobs one block above the context block. spawn both creates and adds
            // the entity, so no separate addFreshEntity call is needed.
            type.spawn(level, center.offset(dx, 1, dz), EntitySpawnReason.MOB_SUMMONED);
        }
        level.sendParticles(ParticleTypes.SMOKE, center.getX() + 0.5, center.getY() + 1, center.getZ() + 0.5,
                30, 1.5, 0.8, 1.5, 0.02);
    }
}
