/*
 * Builds the set of unlucky-category effects aimed at the triggering player, each a SimpleEffect
 * whose lambda runs when the effect fires. Most spawn hostile mobs, either through SpawnHelper's
 * ring around the player or through ExtrasUtil.spawnMob at a computed point, sometimes with a
 * debuff added. The rain effects instead hand a TickableEffect to LuckyEffectManager.scheduleTask
 * so anvils or TNT keep falling over later ticks, positioned from the player's current location on
 * each tick.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** 15 unlucky extra effects. */
public final class WeaponizedExtras {

    private WeaponizedExtras() {
    }

    /**
     * Returns a new list on each call, in a fixed order.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(anvilRain());
        e.add(tntRain());
        e.add(explosiveArrows());
        e.add(pillagerPatrol());
        e.add(silverfishSwarm());
        e.add(guardianShock());
        e.add(blazeFury());
        e.add(ghastWail());
        e.add(shulkerAmbush());
        e.add(ravagerCharge());
        e.add(evokerCurse());
        e.add(hoglinStampede());
        e.add(piglinWarband());
        e.add(beeFrenzy());
        e.add(skyToss());
        return e;
    }

    private static LuckyEffect anvilRain() {
        final int duration = 300;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // Every 30 ticks, a spot up to 3 blocks off on x and z, 12 blocks above the player,
            // taken from the player's position at that tick rather than the anchor.
            if (player != null && elapsed % 30 == 0) {
                BlockPos spot = BlockPos.containing(player.getX() + random.nextInt(7) - 3, player.getY() + 12,
                                                    player.getZ() + random.nextInt(7) - 3);
                // fall replaces the block at the spot, so an anvil only spawns where there is air.
                var anvil = level.getBlockState(spot).isAir()
                        ? FallingBlockEntity.fall(level, spot, Blocks.ANVIL.defaultBlockState()) : null;
                if (anvil != null) {
                    // Falling anvils deal 3 damage per block fallen, capped at 40.
                    anvil.setHurtsEntities(3.0F, 40);
                }
            }
            return true;
        };
        return new SimpleEffect("anvil_rain", LuckyCategory.UNLUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }

    private static LuckyEffect tntRain() {
        final int duration = 400;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // Every 40 ticks, a primed TNT with no owner appears up to 4 blocks off horizontally
            // and 10 blocks above the player.
            if (player != null && elapsed % 40 == 0) {
                PrimedTnt tnt = new PrimedTnt(level, player.getX() + random.nextInt(9) - 4, player.getY() + 10,
                                              player.getZ() + random.nextInt(9) - 4, null);
                // A fuse of 80 ticks (four seconds) gives it time to fall before exploding.
                tnt.setFuse(80);
                level.addFreshEntity(tnt);
            }
            return true;
        };
        return new SimpleEffect("tnt_rain", LuckyCategory.UNLUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }

    private static LuckyEffect explosiveArrows() {
        return new SimpleEffect("explosive_arrows", LuckyCategory.UNLUCKY, 80, context -> {
            ServerLevel level = context.level();
            Vec3 eye = context.player().getEyePosition();
            // Fires 12 arrows from just below the player's eyes, evenly spaced around a circle
            // with up to 1 rad of random twist each; horizontal speed is 1.1 to 1.5 and upward
            // speed 0.35 to 0.65.
            for (int i = 0; i < 12; i++) {
                double a = 2 * Math.PI * i / 12.0 + context.random().nextDouble();
                Arrow arrow = EntityTypes.ARROW.create(level, EntitySpawnReason.MOB_SUMMONED);
                // create can return null, in which case that arrow is skipped and the loop
                // continues.
                if (arrow != null) {
                    arrow.setPos(eye.x, eye.y - 0.2, eye.z);
                    double speed = 1.1 + context.random().nextDouble() * 0.4;
                    arrow.setDeltaMovement(Math.cos(a) * speed, 0.35 + context.random().nextDouble() * 0.3,
                                           Math.sin(a) * speed);
                    level.addFreshEntity(arrow);
                }
            }
            Vec3 c = context.center();
            // The particle and sound play at the effect's position, not at the player.
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, c.x, c.y + 0.5, c.z, 1, 0, 0, 0, 0);
            level.playSound(null, context.pos(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.PLAYERS, 1.6F, 0.8F);
        });
    }

    private static LuckyEffect pillagerPatrol() {
        return new SimpleEffect("pillager_patrol", LuckyCategory.UNLUCKY, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.PILLAGER, 3));
    }

    private static LuckyEffect silverfishSwarm() {
        return new SimpleEffect("silverfish_swarm", LuckyCategory.UNLUCKY, 40,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.SILVERFISH, 8));
    }

    private static LuckyEffect guardianShock() {
        return new SimpleEffect("guardian_shock", LuckyCategory.UNLUCKY, 70, context -> {
            SpawnHelper.spawnAround(context, EntityTypes.GUARDIAN, 1);
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.SLOWNESS, 100, 0));
        });
    }

    private static LuckyEffect blazeFury() {
        return new SimpleEffect("blaze_fury", LuckyCategory.UNLUCKY, 80, context -> {
            SpawnHelper.spawnAround(context, EntityTypes.BLAZE, 2);
            Vec3 c = context.center();
            // Thirty flame particles spread 1.2 blocks horizontally, one block above the effect's
            // centre.
            context.level().sendParticles(ParticleTypes.FLAME, c.x, c.y + 1, c.z, 30, 1.2, 0.6, 1.2, 0.03);
        });
    }

    private static LuckyEffect ghastWail() {
        return new SimpleEffect("ghast_wail", LuckyCategory.UNLUCKY, 90, context -> {
            Vec3 p = context.player().position();
            // The ghast appears 14 blocks directly above the player.
            ExtrasUtil.spawnMob(EntityTypes.GHAST, context.level(), p.x, p.y + 14, p.z);
            context.level().playSound(null, context.pos(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER,
                                      2.0F, 0.6F);
        });
    }

    private static LuckyEffect shulkerAmbush() {
        // Uses spawnAround with count 1, so the shulker's angle is only the random twist of 0 to
        // 0.5 rad.
        return new SimpleEffect("shulker_ambush", LuckyCategory.UNLUCKY, 90,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.SHULKER, 1));
    }

    private static LuckyEffect ravagerCharge() {
        return new SimpleEffect("ravager_charge", LuckyCategory.UNLUCKY, 90, context -> {
            Vec3 look = context.player().getLookAngle();
            // Spawns 5 blocks behind the player by subtracting the look vector's x and z; looking
            // straight up or down makes those near zero, so the ravager lands almost on the
            // player.
            ExtrasUtil.spawnMob(EntityTypes.RAVAGER, context.level(),
                                context.player().getX() - look.x * 5,
                                context.player().getY(), context.player().getZ() - look.z * 5);
        });
    }

    private static LuckyEffect evokerCurse() {
        return new SimpleEffect("evoker_curse", LuckyCategory.UNLUCKY, 90,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.EVOKER, 1));
    }

    private static LuckyEffect hoglinStampede() {
        return new SimpleEffect("hoglin_stampede", LuckyCategory.UNLUCKY, 80, context -> {
            // Two hoglins 5 blocks toward +z from the player, at x offsets -5.5 and -1.5, one
            // block up.
            for (int i = 0; i < 2; i++) {
                ExtrasUtil.spawnMob(EntityTypes.HOGLIN, context.level(),
                                    context.player().getX() - 6 + i * 4 + 0.5,
                                    context.player().getY() + 1, context.player().getZ() + 5);
            }
        });
    }

    private static LuckyEffect piglinWarband() {
        return new SimpleEffect("piglin_warband", LuckyCategory.UNLUCKY, 70,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.PIGLIN, 3));
    }

    private static LuckyEffect beeFrenzy() {
        return new SimpleEffect("bee_frenzy", LuckyCategory.UNLUCKY, 60, context -> {
            SpawnHelper.spawnAround(context, EntityTypes.BEE, 5);
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.POISON, 100, 0));
        });
    }

    private static LuckyEffect skyToss() {
        return new SimpleEffect("sky_toss", LuckyCategory.UNLUCKY, 60, context -> {
            // Amplifier 3 is Levitation IV, lasting 45 ticks, enough to lift the player before the
            // fall.
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.LEVITATION, 45, 3));
        });
    }
}
