/*
 * Spawns a given number of entities of one type in a ring of radius 3.5 around the triggering
 * player, one block above the player's feet, with a small random twist on each angle.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyContext;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

final class SpawnHelper {

    private SpawnHelper() {
    }

    /**
     * Needs a non-null player. With count 3, base angles are 0, 2π/3 and 4π/3 radians, each plus
     * up to 0.5 rad; count 0 spawns nothing and never divides.
     */
    static void spawnAround(LuckyContext context, EntityType<? extends Entity> type, int count) {
        ServerLevel level = context.level();
        ServerPlayer player = context.player();
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count + context.random().nextDouble() * 0.5;
            double x = player.getX() + Math.cos(angle) * 3.5;
            double z = player.getZ() + Math.sin(angle) * 3.5;
            ExtrasUtil.spawnMob(type, level, x, player.getY() + 1, z);
        }
    }
}
