package com.calnevo.effect.impl;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Телепортирует игрока в случайную точку неподалёку, по возможности ставя его на безопасное место. */
public class TeleportEffect implements LuckyEffect {

    /** Минимальный сдвиг телепорта, блоков. */
    private static final int MIN_DISTANCE = 16;
    /** Дополнительная случайность дистанции сверх минимума, блоков. */
    private static final int MAX_EXTRA_DISTANCE = 32;

    @Override
    public LuckyCategory category() {
        return LuckyCategory.NEUTRAL;
    }

    @Override
    public String id() {
        return "random_teleport";
    }

    @Override
    /** Телепортирует на случайную точку в пределах 16–47 блоков и ставит на ноги, если возможно. */
    public void execute(LuckyContext context) {
        ServerLevel level = context.level();
        ServerPlayer player = context.player();

        // A uniform angle over the full circle, so the jump can point in any horizontal direction.
        double angle = context.random().nextDouble() * Math.PI * 2;
        // nextInt(32) yields 0..31, so the distance is 16..47 blocks. For example, 16 + 31 gives
        // 47.
        int distance = MIN_DISTANCE + context.random().nextInt(MAX_EXTRA_DISTANCE);
        // The offset is rounded to whole blocks because the search works on block positions. At
        // distance 16 and angle 0, the offset is dx=16, dz=0.
        int dx = (int) Math.round(Math.cos(angle) * distance);
        int dz = (int) Math.round(Math.sin(angle) * distance);

        Vec3 from = player.position();
        // The search starts 8 blocks above the player's height at the target column, so spots on
        // slightly higher ground can still be found.
        Optional<Vec3> target = findSafeSpot(context, player.blockPosition().offset(dx, 8, dz));

        if (target.isPresent()) {
            Vec3 spot = target.get();
            // Particles are spawned only after the teleport has succeeded, at both the old and the
            // new position.
            player.teleportTo(spot.x, spot.y, spot.z);
            spawnPortalParticles(level, from);
            spawnPortalParticles(level, spot);
        } else {
            // запасной вариант — просто подбрасывает вверх от текущей позиции игрока
            BlockPos lift = player.blockPosition().above(12);
            // The lift only happens where the feet and head blocks 12 up are free, so the player
            // is never put inside blocks. Only the starting point gets particles.
            if (level.getBlockState(lift).getCollisionShape(level, lift).isEmpty()
                    && level.getBlockState(lift.above()).getCollisionShape(level, lift.above()).isEmpty()) {
                player.teleportTo(from.x, from.y + 12, from.z);
            }
            spawnPortalParticles(level, from);
        }
    }

    /** Ищет первый подходящий воздушный столб вниз от стартовой точки, чтобы телепорт не утопил игрока в блоки. */
    private Optional<Vec3> findSafeSpot(LuckyContext context, BlockPos start) {
        ServerLevel level = context.level();
        BlockPos cursor = start;

        // идём вниз, пока не нашли воздух стоя на твёрдом блоке
        for (int i = 0; i < 48; i++) {
            // The search checks three stacked blocks: the floor below, the block at the feet and
            // the block at the head.
            BlockState ground = level.getBlockState(cursor.below());
            BlockState feet = level.getBlockState(cursor);
            BlockState head = level.getBlockState(cursor.above());

            // Liquid or air below does not count as a floor, so the player never lands on water or
            // in mid-air.
            boolean solidGround = !ground.isAir() && !ground.liquid();
            // Collision shapes are tested rather than air, so passable blocks such as grass still
            // count as free.
            boolean freeColumn = feet.getCollisionShape(level, cursor).isEmpty()
                    && head.getCollisionShape(level, cursor.above()).isEmpty();

            if (solidGround && freeColumn) {
                // The position is centred in the block horizontally. Y is the floor top, so the
                // feet rest on the ground.
                return Optional.of(new Vec3(cursor.getX() + 0.5, cursor.getY(), cursor.getZ() + 0.5));
            }
            cursor = cursor.below();
            // The search stops at the world's bottom. Otherwise it would go at most 48 steps,
            // reaching 39 blocks below the player's height.
            if (cursor.getY() < level.getMinY()) break;
        }
        return Optional.empty();
    }

    private void spawnPortalParticles(ServerLevel level, Vec3 pos) {
        level.sendParticles(ParticleTypes.PORTAL, pos.x, pos.y + 1, pos.z, 30, 0.4, 0.8, 0.4, 0.5);
    }
}
