package com.calnevo.effect.extras;

import com.calnevo.Calnevo;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Shared helpers for the extra opening effects. */
final class ExtrasUtil {

    private ExtrasUtil() {
    }

    static Vec3 center(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    /** Creates, positions and adds an entity in one go. */
    static <T extends Entity> void spawn(EntityType<T> type, ServerLevel level, double x, double y, double z,
                                         EntitySpawnReason reason, Consumer<T> setup) {
        // create can return null, for example for a disabled type, and then nothing is spawned.
        T entity = type.create(level, reason);
        if (entity == null) {
            return;
        }
        entity.setPos(x, y, z);
        // Setup runs before addFreshEntity, so any changes to the entity are in place before it
        // enters the world.
        setup.accept(entity);
        level.addFreshEntity(entity);
    }

    static void spawnMob(EntityType<? extends Entity> type, ServerLevel level, double x, double y, double z) {
        spawn(type, level, x, y, z, EntitySpawnReason.MOB_SUMMONED, e -> {
        });
    }

    static void dropItem(ServerLevel level, ItemStack stack, double x, double y, double z,
                         double vx, double vy, double vz) {
        level.addFreshEntity(new ItemEntity(level, x, y, z, stack, vx, vy, vz));
    }

    static void fall(ServerLevel level, double x, double y, double z,
                     BlockState state) {
        // Rounds the exact coordinates down to the block that contains them, then moves the
        // falling entity back to the exact point. fall replaces the block there, so nothing
        // falls unless that block is air.
        BlockPos pos = BlockPos.containing(x, y, z);
        if (!level.getBlockState(pos).isAir()) {
            return;
        }
        FallingBlockEntity entity =
                FallingBlockEntity.fall(level, pos, state);
        if (entity != null) {
            entity.setPos(x, y, z);
        }
    }

    /** Only place artificial structures in empty space — never overwrite the player's builds blindly. */
    static boolean placeIfAir(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).isAir()) {
            return level.setBlock(pos, state, Block.UPDATE_ALL);
        }
        return false;
    }

    /** Topmost sensible floor below the anchor for building relative structures. */
    static BlockPos findGround(ServerLevel level, BlockPos start, int maxDepth) {
        // Walks down from start and returns the lowest air block sitting on a non-air block; if
        // the block below start is solid, start itself is returned.
        BlockPos cursor = start;
        for (int i = 0; i < maxDepth; i++) {
            if (!level.getBlockState(cursor.below()).isAir()) {
                return cursor;
            }
            cursor = cursor.below();
        }
        // If no floor is found within maxDepth, it returns the position maxDepth blocks below
        // start, which may still be floating.
        return cursor;
    }

    /**
     * A single fixed id means repeated applyScale calls replace the modifier instead of stacking
     * it.
     */
    private static final Identifier SCALE_MODIFIER_ID =
            Calnevo.id("effect_scale");

    /**
     * Scales a living entity for the duration of an effect via the vanilla scale attribute.
     */
    static void applyScale(LivingEntity entity, double multiplier) {
        var scale = entity.getAttribute(Attributes.SCALE);
        if (scale != null) {
            // ADD_MULTIPLIED_TOTAL with multiplier - 1 multiplies the final scale, so 2.0 adds
            // +1.0 and doubles the size.
            scale.addOrUpdateTransientModifier(new AttributeModifier(
                    SCALE_MODIFIER_ID, multiplier - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    static void removeScale(LivingEntity entity) {
        var scale = entity.getAttribute(Attributes.SCALE);
        if (scale != null) {
            scale.removeModifier(SCALE_MODIFIER_ID);
            // Recomputes the hitbox after the modifier is removed so the collision size matches
            // the restored scale.
            entity.refreshDimensions();
        }
    }
}
