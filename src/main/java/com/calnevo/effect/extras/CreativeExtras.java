/*
 * Builds five world effects, each a TickableEffect lambda wrapped in a SimpleEffect whose action
 * hands the lambda to LuckyEffectManager.scheduleTask with the trigger's level, position, player
 * and a tick count. The lambda gets the elapsed tick count and keeps running while it returns
 * true. Timing comes from modulo checks on elapsed, and the longer effects split their work into
 * phases by comparing elapsed against fixed tick counts. The freeze and flood effects keep state
 * in a set captured by their lambda, so that set belongs to the effect object rather than to a
 * single run.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Creative, "why is this real" encounters — singularities, stopped time, earthquakes, aurora. */
public final class CreativeExtras {

    private CreativeExtras() {
    }

    /**
     * Each call builds new effect objects, so each returned list has its own captured sets.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(blackHole());
        e.add(timeFreeze());
        e.add(earthquake());
        e.add(auroraVeil());
        e.add(tidalWave());
        return e;
    }

    /**
     * Returns the middle of the block, for example (3, 64, -2) becomes (3.5, 64.5, -1.5).
     */
    private static Vec3 center(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    /** Portal vortex: pulls non-player entities toward the center, then collapses in an explosion. */
    private static LuckyEffect blackHole() {
        // The same count is used for the SimpleEffect length, the scheduled tick count and the
        // tick on which the lambda collapses.
        int dur = 200;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            Vec3 c = center(anchor);
            // Scans a box 24 wide, 16 tall and 24 deep around the center, and the filter removes
            // only server players.
            var victims = level.getEntities((Entity) null,
                    new AABB(c.x - 12, c.y - 8, c.z - 12,
                            c.x + 12, c.y + 8, c.z + 12),
                    candidate -> !(candidate instanceof ServerPlayer));
            for (var e : victims) {
                Vec3 toCore = c.subtract(e.position());
                double dist = Math.max(toCore.length(), 0.5);
                // The inward pull has a fixed size of 0.09 however far away the entity is.
                Vec3 inward = toCore.normalize().scale(0.09);
                // Tangential swirl makes the pull feel like orbiting rather than a turret locking on.
                Vec3 swirl =
                        new Vec3(-toCore.z, 0, toCore.x).normalize().scale(0.14);
                // Inside 4 blocks entities drift slightly up, and farther out they sink slightly.
                double lift = dist < 4 ? 0.02 : -0.01;
                // Damping the old velocity to 75% each tick caps the build-up: before the game's
                // own physics, the inward part settles near 0.09 / 0.25 = 0.36 and the swirl near
                // 0.56.
                e.setDeltaMovement(e.getDeltaMovement().scale(0.75).add(inward).add(swirl).add(0, lift, 0));
                // Within 1.2 blocks of the core, all of the above is overwritten with a straight
                // upward launch.
                if (dist < 1.2) {
                    e.setDeltaMovement(0, 0.6, 0); // flung up at the core
                }
            }
            // Swirling accretion disc.
            double spin = elapsed * 0.35;
            // Ten particles sit 36 degrees apart and rotate with spin, while the ring radius
            // swings between 1.3 and 3.7.
            for (int i = 0; i < 10; i++) {
                double a = Math.PI * 2 * i / 10 + spin;
                double r = 2.5 + Math.sin(elapsed * 0.15 + i) * 1.2;
                level.sendParticles(ParticleTypes.PORTAL, c.x + Math.cos(a) * r, c.y + 1.0 + Math.sin(a * 2) * 0.4,
                        c.z + Math.sin(a) * r, 1, 0, 0, 0, 0);
            }
            level.sendParticles(ParticleTypes.SMOKE, c.x, c.y + 1, c.z, 4, 0.2, 0.4, 0.2, 0.01);

            if (elapsed % 40 == 0) {
                level.playSound(null, anchor, SoundEvents.PORTAL_AMBIENT, SoundSource.BLOCKS, 1.2f, 0.5f);
            }
            // The collapse is only particles and sound, and returning false on this tick ends the
            // task.
            if (elapsed >= dur) {
                level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, c.x, c.y + 1, c.z, 1, 0, 0, 0, 0);
                level.playSound(null, anchor, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 1.5f, 0.6f);
                return false;
            }
            return true;
        };
        return new SimpleEffect("black_hole", LuckyCategory.NEUTRAL, dur,
                c -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, dur));
    }

    /** Freeze every nearby mob in place (no AI) for a few seconds, then release. */
    private static LuckyEffect timeFreeze() {
        int dur = 160;
        // Holds the UUIDs of mobs whose AI this effect turned off, which are the only mobs that
        // get released.
        Set<UUID> frozen = new HashSet<>();
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            Vec3 c = center(anchor);
            // The box is rescanned every tick so that mobs entering the area later are frozen too.
            if (elapsed < dur) {
                var nearby = level.getEntities((Entity) null, new AABB(
                        c.x - 16, c.y - 8, c.z - 16, c.x + 16, c.y + 8, c.z + 16), candidate -> candidate instanceof Mob);
                for (var e : nearby) {
                    var mob = (Mob) e;
                    // A mob that had no AI before the freeze is left alone, so release won't wake it.
                    if (mob.isNoAi() && !frozen.contains(mob.getUUID())) {
                        continue;
                    }
                    // Velocity is zeroed on every tick so a frozen mob also stops drifting.
                    mob.setNoAi(true);
                    mob.setDeltaMovement(Vec3.ZERO);
                    frozen.add(mob.getUUID());
                }
                level.sendParticles(ParticleTypes.SNOWFLAKE, c.x, c.y + 1, c.z, 15, 8, 4, 8, 0);
                if (elapsed % 25 == 0) {
                    level.playSound(null, anchor, SoundEvents.SOUL_ESCAPE.value(), SoundSource.PLAYERS, 1.2f, 0.5f);
                }
                return true;
            }
            // On the first tick at or past dur, every recorded mob that can still be found in any
            // dimension gets its AI back. The set is then cleared, including any UUIDs that could
            // not be found.
            if (!frozen.isEmpty()) {
                for (var id : frozen) {
                    var e = level.getEntityInAnyDimension(id);
                    if (e instanceof Mob mob) {
                        mob.setNoAi(false);
                    }
                }
                frozen.clear();
                level.playSound(null, anchor, SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.5f, 1.4f);
            }
            return false;
        };
        // The scheduled count is 20 more than dur, while the lambda itself returns false on its
        // first tick at or past dur.
        return new SimpleEffect("time_freeze", LuckyCategory.LUCKY, dur,
                c -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, dur + 20));
    }

    /** Quake: shake nearby players, drop blocks, rumble. */
    private static LuckyEffect earthquake() {
        int dur = 160;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            Vec3 c = center(anchor);
            // Every 4 ticks, each player in this level within 32 blocks (1024 is 32 squared) gets
            // a random nudge of up to ±0.125 sideways and 0 to 0.08 upward. Setting hurtMarked
            // makes the server send the new velocity to the client.
            if (elapsed % 4 == 0) {
                for (ServerPlayer p : level.players()) {
                    if (p.distanceToSqr(c.x, c.y, c.z) < 1024) {
                        p.setDeltaMovement(p.getDeltaMovement().add(
                                (random.nextDouble() - 0.5) * 0.25, random.nextDouble() * 0.08,
                                (random.nextDouble() - 0.5) * 0.25));
                        p.hurtMarked = true;
                    }
                }
            }
            // Block shower: a falling-block pop near the anchor.
            if (elapsed % 12 == 0) {
                // Picks a spot up to 5 blocks away on x and z, at the anchor's height.
                BlockPos spot = anchor.offset(random.nextInt(11) - 5, 0, random.nextInt(11) - 5);
                // findGround returns the first position, going down, whose block below is not air.
                // The state read next belongs to that position itself, and the block is moved only
                // when it is neither air nor bedrock.
                BlockPos ground = ExtrasUtil.findGround(level, spot, 6);
                var state = level.getBlockState(ground);
                if (!state.isAir() && !state.is(Blocks.BEDROCK)) {
                    // The block is cleared first, and then a falling entity is spawned from the
                    // saved state.
                    level.removeBlock(ground, false);
                    var fall = FallingBlockEntity.fall(level, ground, state);
                    if (fall != null) {
                        fall.setPos(ground.getX() + 0.5, ground.getY(), ground.getZ() + 0.5);
                    }
                }
            }
            if (elapsed % 30 == 0) {
                level.playSound(null, anchor, SoundEvents.WARDEN_DIG, SoundSource.BLOCKS, 2f, 0.4f);
            }
            level.sendParticles(ParticleTypes.ASH, c.x, c.y, c.z, 8, 5, 0.5, 5, 0.02);
            return elapsed < dur;
        };
        return new SimpleEffect("earthquake", LuckyCategory.UNLUCKY, dur,
                c -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, dur));
    }

    /** Gentle sky dance of color curtains and a heal — a "what is this?" beautiful moment. */
    private static LuckyEffect auroraVeil() {
        // 400 ticks is 20 seconds at 20 ticks per second.
        int dur = 400; // 20s
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            Vec3 c = center(anchor).add(0, 7, 0);
            // Draws three rings of radius 5, 6.5 and 8, each shifted by 60 degrees in phase.
            for (int ribbon = 0; ribbon < 3; ribbon++) {
                double phase = elapsed * 0.06 + ribbon * Math.PI / 3;
                for (int i = 0; i < 24; i++) {
                    double t = (i / 24.0) * Math.PI * 2;
                    double x = c.x + Math.cos(t) * (5 + ribbon * 1.5);
                    double z = c.z + Math.sin(t) * (5 + ribbon * 1.5);
                    // The height follows a sine with two crests per loop and swings 1.6 blocks up
                    // and down.
                    double y = c.y + Math.sin(t * 2 + phase) * 1.6;
                    // The particle type moves one step every 4 ticks. For example, i = 3, elapsed
                    // = 10 and ribbon = 1 gives (3 + 2 + 1) % 5 = 1, which is cherry leaves.
                    var kind = switch ((int) ((i + elapsed / 4 + ribbon) % 5)) {
                        case 0 -> ParticleTypes.END_ROD;
                        case 1 -> ParticleTypes.CHERRY_LEAVES;
                        case 2 -> ParticleTypes.GLOW;
                        case 3 -> ParticleTypes.WITCH;
                        default -> ParticleTypes.FIREWORK;
                    };
                    level.sendParticles(kind, x, y, z, 1, 0, 0, 0, 0);
                }
            }
            // The player can be null, and then only particles and sound play. Every 60 ticks the
            // player heals by 1 and gets 80 ticks of regeneration, which outlasts the gap between
            // pulses, plus night vision, both without particles.
            if (player != null && elapsed % 60 == 0) {
                player.heal(1f);
                player.addEffect(new MobEffectInstance(
                        MobEffects.REGENERATION, 80, 0, false, false));
                player.addEffect(new MobEffectInstance(
                        MobEffects.NIGHT_VISION, 120, 0, false, false));
            }
            if (elapsed % 70 == 0) {
                level.playSound(null, anchor, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.AMBIENT, 1.4f, 0.6f);
            }
            return elapsed < dur;
        };
        return new SimpleEffect("aurora_veil", LuckyCategory.LUCKY, dur,
                c -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, dur));
    }

    /** A wave of water floods and then drains — inconvenient, visually great, easy to clean up. */
    private static LuckyEffect tidalWave() {
        int expandTicks = 60, holdTicks = 100, maxRadius = 8;
        // Holds only the positions where this effect placed water, so the drain removes nothing
        // else.
        Set<BlockPos> flooded = new HashSet<>();
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            if (elapsed <= expandTicks) { // expanding front
                // The radius grows from 2 to 8: elapsed 0 gives 2, 30 gives 2 + 3 = 5, and 60
                // gives 2 + 6 = 8.
                int radius = 2 + (int) (maxRadius * 0.75f * (elapsed / (float) expandTicks));
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        int distSq = dx * dx + dz * dz;
                        // Keeps a ring one block thick, so radius 5 keeps squared distances from
                        // 16 to 25.
                        if (distSq > radius * radius || distSq < (radius - 1) * (radius - 1)) {
                            continue;
                        }
                        // Starts 2 blocks above the anchor and looks down at most 6 blocks.
                        BlockPos surface = ExtrasUtil.findGround(level, anchor.offset(dx, 2, dz), 6);
                        // A position is recorded only if it was air and setBlock succeeded, and
                        // immutable() makes sure the stored key cannot change later.
                        if (level.getBlockState(surface).isAir()
                                && level.setBlock(surface, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL)) {
                            flooded.add(surface.immutable());
                        }
                    }
                }
                level.playSound(null, anchor, SoundEvents.GENERIC_SWIM, SoundSource.BLOCKS, 1.5f, 0.5f);
                return true;
            }
            // Ticks 61 to 100 fall through to the final return true, so the water stays in place
            // before the drain starts.
            if (elapsed > holdTicks) { // gradual drain from the outside in
                if (!flooded.isEmpty()) {
                    // The cut radius shrinks by 0.4 per tick. For example, at elapsed 110 it is 8
                    // - 4 = 4, so positions at a squared distance of 16 or more from the anchor
                    // are drained.
                    int cutR = maxRadius - (int) ((elapsed - holdTicks) * 0.4);
                    Iterator<BlockPos> it = flooded.iterator();
                    int drained = 0;
                    while (it.hasNext()) {
                        BlockPos p = it.next();
                        if (p.distSqr(anchor) >= cutR * cutR) {
                            // Air is set only where water is still present, and the position is
                            // removed from the set either way.
                            if (level.getBlockState(p).is(Blocks.WATER)) {
                                level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                            }
                            it.remove();
                            // At most 24 positions are drained per tick, and the rest wait for
                            // later ticks.
                            if (++drained >= 24) {
                                break; // work in chunks to keep ticks cheap
                            }
                        }
                    }
                }
                // If nothing was ever flooded, the effect ends on the first drain tick, elapsed
                // 101.
                if (flooded.isEmpty()) {
                    level.playSound(null, anchor, SoundEvents.POINTED_DRIPSTONE_DRIP_WATER, SoundSource.BLOCKS, 1.0f, 0.6f);
                    return false;
                }
                return true;
            }
            return true;
        };
        // The length and tick count are 60 + 100 + 240 = 400 ticks.
        return new SimpleEffect("tidal_wave", LuckyCategory.UNLUCKY, expandTicks + holdTicks + 240,
                c -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, expandTicks + holdTicks + 240));
    }
}
