/*
 * Builds a fixed, immutable list of 38 lucky effects for a server level, each tagged NEUTRAL,
 * LUCKY or UNLUCKY. Most effects are one-shot SimpleEffect lambdas that read the LuckyContext
 * (level, trigger position, centre, player, random) and place blocks, spawn entities, apply potion
 * effects, play sounds or emit particles. The timed ones build a TickableEffect and hand it to
 * LuckyEffectManager.scheduleTask together with a tick limit; the task gets the elapsed tick count
 * on each call and returns whether it should keep going. Small private helpers (zap, spawnAround,
 * mobsNear, dropRandomItems, blockCenter, broadcastMessage) and two read-only static arrays are
 * shared by all effects, and the class keeps no mutable state.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Static-only holder; every effect is built by a private factory method and exposed only through
 * create().
 */
public final class CosmicEffects {
    /**
     * Private so the class is never instantiated.
     */
    private CosmicEffects() {
    }

    /**
     * Calls each factory once per call, so a second call yields new effect objects, though the
     * timed effects' task lambdas hold no per-trigger state.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> effects = new ArrayList<>();
        effects.add(miniWorld());
        effects.add(swapBlocks());
        effects.add(giantPlayer());
        effects.add(reinforcementSouls());
        effects.add(stasisField());
        effects.add(blockSwapReplace());
        effects.add(xRaySight());
        effects.add(itemRain());
        effects.add(projectileVortex());
        effects.add(celestialReaction());
        effects.add(gravityFlip());
        effects.add(towerGrowth());
        effects.add(floatingIslands());
        effects.add(delayClone());
        effects.add(itemMerge());
        effects.add(reverseTime());
        effects.add(miniPlayer());
        effects.add(shadowPass());
        effects.add(playerCurseNeutral());
        effects.add(camoMobs());
        effects.add(doorDance());
        effects.add(mobDrill());
        effects.add(blockJumpEffect());
        effects.add(countdownSurprise());
        effects.add(levitatingDebris());
        effects.add(soundSwap());
        effects.add(livingWorld());
        effects.add(pocketDimension());
        effects.add(bubbleSphere());
        effects.add(whatJustHappened());
        effects.add(mobTitan());
        effects.add(backpedal());
        effects.add(invisibleCloneArmy());
        effects.add(cosmicDance());
        effects.add(endermageAmbush());
        effects.add(timeWarp());
        effects.add(sentientBlock());
        effects.add(echoPortals());
        // List.copyOf returns an unmodifiable list and rejects null elements, which is fine
        // because every factory returns a new SimpleEffect.
        return List.copyOf(effects);
    }

    /**
     * Grows a small grassy disc with two trees and a few flowers on the ground found near the
     * player.
     */
    private static LuckyEffect miniWorld() {
        return new SimpleEffect("mini_world", LuckyCategory.NEUTRAL, 60, context -> {
            ServerLevel level = context.level();
            BlockPos base = ExtrasUtil.findGround(level, BlockPos.containing(context.player().position()), 8);
            // The x*x + z*z <= 16 test keeps a disc of radius 4, which is 49 columns (9 + 14 + 14
            // + 10 + 2 by x = 0, ±1, ±2, ±3, ±4).
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) {
                    if (x * x + z * z <= 16) {
                        BlockPos ground = base.offset(x, 0, z);
                        ExtrasUtil.placeIfAir(level, ground, Blocks.GRASS_BLOCK.defaultBlockState());
                        ExtrasUtil.placeIfAir(level, ground.below(), Blocks.DIRT.defaultBlockState());
                        // Squared distance above 2 skips the central 3x3 block of columns, so only
                        // the outer 40 columns may get a raised grass bump, each with a
                        // one-in-three chance.
                        if ((x * x + z * z) > 2 && context.random().nextInt(3) == 0) {
                            ExtrasUtil.placeIfAir(level, ground.above(), Blocks.GRASS_BLOCK.defaultBlockState());
                        }
                    }
                }
            }
            // The two trunk spots (3,1) and (-3,-2) have squared distances 10 and 13, so both
            // stand on the disc.
            for (int[] spot : new int[][]{{3, 1}, {-3, -2}}) {
                BlockPos trunk = base.offset(spot[0], 0, spot[1]);
                for (int y = 0; y < 3; y++) {
                    // Logs are set unconditionally, unlike the placeIfAir calls, so the trunk
                    // replaces whatever sits in those three cells, including the grass placed at y
                    // 0.
                    level.setBlock(trunk.above(y), Blocks.OAK_LOG.defaultBlockState(), Block.UPDATE_ALL);
                }
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        for (int y = 3; y <= 4; y++) {
                            // Layer y 3 is a full 3x3 of leaves and layer y 4 drops its four
                            // corners, giving 14 leaf cells; the cells above the trunk are
                            // included.
                            if (Math.abs(x) != 1 || Math.abs(z) != 1 || y != 4) {
                                ExtrasUtil.placeIfAir(level, trunk.offset(x, y, z), Blocks.OAK_LEAVES.defaultBlockState());
                            }
                        }
                    }
                }
            }
            Block[] flowers = {Blocks.POPPY, Blocks.DANDELION, Blocks.CORNFLOWER};
            for (int i = 0; i < 6; i++) {
                int x = context.random().nextInt(9) - 4;
                int z = context.random().nextInt(9) - 4;
                // Each of the 6 tries keeps only spots inside the disc and more than one step
                // (Manhattan) from the centre, so fewer than 6 flowers may appear and none land on
                // the centre cross.
                if (x * x + z * z <= 16 && Math.abs(x) + Math.abs(z) > 1) {
                    ExtrasUtil.placeIfAir(level, base.offset(x, 1, z), flowers[context.random().nextInt(flowers.length)].defaultBlockState());
                }
            }
            // Positive amount, so 24 happy-villager particles.
            zap(context, 24);
        });
    }

    /**
     * Swaps the states of random pairs of solid blocks in a 9x9x9 cube around the player.
     */
    private static LuckyEffect swapBlocks() {
        return new SimpleEffect("swap_blocks", LuckyCategory.NEUTRAL, 30, context -> {
            ServerLevel level = context.level();
            Vec3 c = context.player().position();
            List<BlockPos> positions = new ArrayList<>();
            int bx = (int) Math.floor(c.x);
            int by = (int) Math.floor(c.y);
            int bz = (int) Math.floor(c.z);
            for (int x = -4; x <= 4; x++) {
                for (int y = -4; y <= 4; y++) {
                    for (int z = -4; z <= 4; z++) {
                        BlockPos p = new BlockPos(bx + x, by + y, bz + z);
                        // Only non-air blocks without a block entity are collected, so containers
                        // and other block-entity blocks are never moved.
                        if (!level.getBlockState(p).isAir() && level.getBlockEntity(p) == null) {
                            positions.add(p);
                        }
                    }
                }
            }
            // Each pass removes two positions, so size/2 bounds the swaps and nextInt never sees
            // an empty list; with 5 candidates, 2 swaps use 4 of them, and with 0 or 1 candidates
            // nothing happens.
            for (int i = 0; i < Math.min(14, positions.size() / 2); i++) {
                BlockPos a = positions.remove(context.random().nextInt(positions.size()));
                BlockPos b = positions.remove(context.random().nextInt(positions.size()));
                // Both states are read before either write, so the second setBlock restores the
                // first position's original state rather than the one just written.
                BlockState sa = level.getBlockState(a);
                BlockState sb = level.getBlockState(b);
                level.setBlock(a, sb, Block.UPDATE_ALL);
                level.setBlock(b, sa, Block.UPDATE_ALL);
            }
            zap(context, 10);
        });
    }

    /**
     * Enlarges the player to 2.5x with Strength IV and Resistance II, then a scheduled task
     * restores the size.
     */
    private static LuckyEffect giantPlayer() {
        return new SimpleEffect("giant_player", LuckyCategory.LUCKY, 160, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.STRENGTH, 160, 3));
            context.player().addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 160, 1));
            ExtrasUtil.applyScale(context.player(), 2.5D);
            // The task returns true to keep running and removes the scale once elapsed reaches
            // 160; it stops without restoring if the player is gone.
            LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), (lvl, pos, player, rng, elapsed) -> {
                if (player == null) {
                    return false;
                }
                if (elapsed >= 160) {
                    ExtrasUtil.removeScale(player);
                    return false;
                }
                return true;
            }, 161);
            zap(context, 25);
            context.level().playSound(null, context.pos(), SoundEvents.CHEST_OPEN, SoundSource.PLAYERS, 1.0F, 0.5F);
        });
    }

    /**
     * Rings the player with 5 snow golems and 2 iron golems and grants Strength II for 300 ticks.
     */
    private static LuckyEffect reinforcementSouls() {
        return new SimpleEffect("reinforcement_souls", LuckyCategory.LUCKY, 40, context -> {
            spawnAround(context, EntityTypes.SNOW_GOLEM, 5);
            spawnAround(context, EntityTypes.IRON_GOLEM, 2);
            context.player().addEffect(new MobEffectInstance(MobEffects.STRENGTH, 300, 1));
            zap(context, 30);
        });
    }

    /**
     * Every tick the task lifts non-player living entities near the trigger block and, every 10
     * ticks, draws a rotating ring of particles.
     */
    private static LuckyEffect stasisField() {
        int duration = 120;
        // The lambda captures only duration, so this single instance is reused by every trigger of
        // the effect.
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            Vec3 c = blockCenter(pos);
            // The box spans 10 blocks on x and z and runs from 2 below to 3 above the block
            // centre; passing null as the excluded entity excludes nothing, and the filter drops
            // players.
            List<Entity> entities = lvl.getEntities((Entity) null, new AABB(c.x - 5, c.y - 2, c.z - 5, c.x + 5, c.y + 3, c.z + 5), e -> e instanceof LivingEntity && !(e instanceof Player));
            for (Entity e : entities) {
                ((LivingEntity) e).addEffect(new MobEffectInstance(MobEffects.LEVITATION, 40, 1, false, false));
            }
            // The ring phase advances 0.2 rad per elapsed tick, so at elapsed 10 the 12 points (30
            // degrees apart) are turned by 2 rad; radius is 4 blocks at the centre's height.
            if (elapsed % 10 == 0) {
                for (int i = 0; i < 12; i++) {
                    double angle = (Math.PI * 2.0D * i / 12.0D) + elapsed * 0.2D;
                    lvl.sendParticles(ParticleTypes.END_ROD, c.x + Math.cos(angle) * 4.0D, c.y, c.z + Math.sin(angle) * 4.0D, 1, 0.0D, 0.0D, 0.0D, 0.05D);
                }
            }
            return elapsed < duration;
        };
        return new SimpleEffect("stasis_field", LuckyCategory.NEUTRAL, duration, context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration));
    }

    /**
     * Turns stone and cobblestone in a 7x7x7 cube around the player into precious blocks and drops
     * 12 loot items.
     */
    private static LuckyEffect blockSwapReplace() {
        return new SimpleEffect("block_swap_replace", LuckyCategory.LUCKY, 40, context -> {
            ServerLevel level = context.level();
            Vec3 c = context.player().position();
            List<BlockPos> stones = new ArrayList<>();
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        BlockPos p = new BlockPos((int) Math.floor(c.x) + x, (int) Math.floor(c.y) + y, (int) Math.floor(c.z) + z);
                        if (level.getBlockState(p).is(Blocks.STONE) || level.getBlockState(p).is(Blocks.COBBLESTONE)) {
                            stones.add(p);
                        }
                    }
                }
            }
            Block[] replacements = {Blocks.GOLD_BLOCK, Blocks.EMERALD_BLOCK, Blocks.DIAMOND_BLOCK};
            for (BlockPos p : stones) {
                // Each matching block has a 30 percent chance, and a replaced block is gold,
                // emerald or diamond with equal odds.
                if (context.random().nextDouble() < 0.3D) {
                    level.setBlock(p, replacements[context.random().nextInt(replacements.length)].defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            dropRandomItems(level, c, 12);
            zap(context, 35);
        });
    }

    /**
     * Keeps Night Vision topped up and makes living entities within range glow, for 300 ticks.
     */
    private static LuckyEffect xRaySight() {
        int duration = 300;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            if (player == null) {
                // With no player the task keeps running until the limit, doing nothing, unlike the
                // scale tasks that stop at once.
                return elapsed < duration;
            }
            // Refreshing every 20 ticks with a 220-tick effect means night vision never runs out
            // while the task is alive.
            if (elapsed % 20 == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 220, 0, false, false));
            }
            // The elapsed % 40 == 10 test fires at 10, 50, 90 and so on; each 70-tick glow
            // outlasts the 40-tick gap, so glowing is continuous.
            if (elapsed % 40 == 10) {
                Vec3 p = player.position();
                // getEntities with the player as the excluded entity leaves the player out; the
                // box reaches 24 blocks sideways and 16 vertically.
                List<Entity> entities = lvl.getEntities(player, new AABB(p.x - 24, p.y - 16, p.z - 24, p.x + 24, p.y + 16, p.z + 24), e -> e instanceof LivingEntity living && living.isAlive());
                for (Entity e : entities) {
                    ((LivingEntity) e).addEffect(new MobEffectInstance(MobEffects.GLOWING, 70, 0, false, false));
                }
            }
            return elapsed < duration;
        };
        return new SimpleEffect("xray_sight", LuckyCategory.LUCKY, duration, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, duration, 0));
            LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration);
            zap(context, 20);
        });
    }

    private static LuckyEffect itemRain() {
        // Drops 24 random loot items at the context centre in one go.
        return new SimpleEffect("item_rain", LuckyCategory.LUCKY, 60, context -> dropRandomItems(context.level(), context.center(), 24));
    }

    /**
     * For 100 ticks pulls projectiles near the trigger block inward and deletes those that reach
     * the middle.
     */
    private static LuckyEffect projectileVortex() {
        int duration = 100;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            Vec3 c = blockCenter(pos);
            List<Entity> entities = lvl.getEntities((Entity) null, new AABB(c.x - 10, c.y - 6, c.z - 10, c.x + 10, c.y + 8, c.z + 10), e -> e instanceof Projectile);
            for (Entity e : entities) {
                // The target point is half a block above the block centre.
                Vec3 pull = c.add(0.0D, 0.5D, 0.0D).subtract(e.position());
                // Squared length above 1 means more than one block away; a projectile at rest 5
                // blocks out gets 0.5 toward the target, and on the next tick 0.35 + 0.5 = 0.85 if
                // still aligned, because old velocity is scaled by 0.7 before the pull is added.
                if (pull.lengthSqr() > 1.0D) {
                    e.setDeltaMovement(e.getDeltaMovement().scale(0.7D).add(pull.normalize().scale(0.5D)));
                } else {
                    e.discard();
                }
            }
            lvl.sendParticles(ParticleTypes.PORTAL, c.x, c.y + 0.5D, c.z, 12, 0.4D, 0.4D, 0.4D, 0.2D);
            return elapsed < duration;
        };
        return new SimpleEffect("projectile_vortex", LuckyCategory.LUCKY, duration, context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration));
    }

    /**
     * Strikes three visual-only lightning bolts around the centre and showers end-rod particles
     * from 8 blocks up.
     */
    private static LuckyEffect celestialReaction() {
        return new SimpleEffect("celestial_reaction", LuckyCategory.NEUTRAL, 80, context -> {
            ServerLevel level = context.level();
            for (int i = 0; i < 3; i++) {
                // Base angles are 120 degrees apart and each bolt adds its own random turn of
                // under 1 radian, so spacing is only roughly even; bolts stand 5 blocks from the
                // centre.
                double angle = (Math.PI * 2.0D * i / 3.0D) + context.random().nextDouble();
                LightningBolt bolt = new LightningBolt(EntityTypes.LIGHTNING_BOLT, level);
                // A visual-only bolt shows the flash without the usual fire or damage.
                bolt.setVisualOnly(true);
                bolt.setPos(context.center().x + Math.cos(angle) * 5.0D, context.center().y, context.center().z + Math.sin(angle) * 5.0D);
                level.addFreshEntity(bolt);
            }
            context.level().sendParticles(ParticleTypes.END_ROD, context.center().x, context.center().y + 8.0D, context.center().z, 80, 5.0D, 1.0D, 5.0D, 0.3D);
        });
    }

    private static LuckyEffect gravityFlip() {
        return new SimpleEffect("gravity_flip", LuckyCategory.NEUTRAL, 100, context -> {
            // Only item entities in a box 12 wide and from 4 below to 8 above the centre are
            // affected, each gaining 0.8 upward velocity on top of its current motion.
            for (Entity e : context.level().getEntities((Entity) null, new AABB(context.center().x - 6, context.center().y - 4, context.center().z - 6, context.center().x + 6, context.center().y + 8, context.center().z + 6), e -> e instanceof ItemEntity)) {
                e.setDeltaMovement(e.getDeltaMovement().add(0.0D, 0.8D, 0.0D));
            }
            zap(context, 18);
        });
    }

    /**
     * Tries 4 times to raise a short stone-brick tower on ground near the trigger block.
     */
    private static LuckyEffect towerGrowth() {
        return new SimpleEffect("tower_growth", LuckyCategory.NEUTRAL, 120, context -> {
            ServerLevel level = context.level();
            for (int i = 0; i < 4; i++) {
                BlockPos ground = ExtrasUtil.findGround(level, context.pos().offset(context.random().nextInt(9) - 4, 0, context.random().nextInt(9) - 4), 8);
                // A try is skipped when the block under the found ground is air, so towers start
                // only on solid footing.
                if (level.getBlockState(ground.below()).isAir()) {
                    continue;
                }
                // Height is 4 to 6 blocks.
                int height = 4 + context.random().nextInt(3);
                for (int y = 0; y < height; y++) {
                    // nextInt(6) gives mossy bricks for 0 and 1, cracked for 2 and plain for 3 to
                    // 5, so odds are 2/6, 1/6 and 3/6 per block.
                    Block brick = switch (context.random().nextInt(6)) {
                        case 0, 1 -> Blocks.MOSSY_STONE_BRICKS;
                        case 2 -> Blocks.CRACKED_STONE_BRICKS;
                        default -> Blocks.STONE_BRICKS;
                    };
                    ExtrasUtil.placeIfAir(level, ground.above(y), brick.defaultBlockState());
                }
                // The wall cap sits directly on the last brick; like the bricks it is skipped
                // where a block already stands.
                ExtrasUtil.placeIfAir(level, ground.above(height), Blocks.STONE_BRICK_WALL.defaultBlockState());
            }
            zap(context, 20);
        });
    }

    /**
     * Scatters 8 single grass blocks 4 to 7 blocks above the trigger block, within 4 blocks on x
     * and z.
     */
    private static LuckyEffect floatingIslands() {
        return new SimpleEffect("floating_islands", LuckyCategory.NEUTRAL, 100, context -> {
            for (int i = 0; i < 8; i++) {
                BlockPos p = context.pos().offset(context.random().nextInt(9) - 4, context.random().nextInt(4) + 4, context.random().nextInt(9) - 4);
                ExtrasUtil.placeIfAir(context.level(), p, Blocks.GRASS_BLOCK.defaultBlockState());
            }
            context.level().sendParticles(ParticleTypes.HAPPY_VILLAGER, context.center().x, context.center().y + 3.0D, context.center().z, 35, 4.0D, 3.0D, 4.0D, 0.1D);
        });
    }

    /**
     * Places two armor stands 1 and 2 blocks along +x from the player.
     */
    private static LuckyEffect delayClone() {
        return new SimpleEffect("delay_clone", LuckyCategory.NEUTRAL, 120, context -> {
            for (int i = 0; i < 2; i++) {
                Entity clone = EntityTypes.ARMOR_STAND.create(context.level(), EntitySpawnReason.MOB_SUMMONED);
                // create can return null, in which case that stand is simply skipped.
                if (clone != null) {
                    clone.setPos(context.player().position().add(i + 1, 0.0D, 0.0D));
                    context.level().addFreshEntity(clone);
                }
            }
            zap(context, 12);
        });
    }

    /**
     * Drops three single loot items and gives the player a nether star, or drops it via
     * giveOrDrop.
     */
    private static LuckyEffect itemMerge() {
        return new SimpleEffect("item_merge", LuckyCategory.LUCKY, 50, context -> {
            for (int i = 0; i < 3; i++) {
                dropRandomItems(context.level(), context.center(), 1);
            }
            context.giveOrDrop(new ItemStack(Items.NETHER_STAR));
            zap(context, 30);
        });
    }

    /**
     * Purely cosmetic: reverse-portal particles and a low-pitched portal sound.
     */
    private static LuckyEffect reverseTime() {
        return new SimpleEffect("reverse_time", LuckyCategory.NEUTRAL, 100, context -> {
            context.level().sendParticles(ParticleTypes.REVERSE_PORTAL, context.center().x, context.center().y + 1.0D, context.center().z, 40, 3.0D, 2.0D, 3.0D, 0.2D);
            context.level().playSound(null, context.pos(), SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 1.0F, 0.5F);
        });
    }

    /**
     * Shrinks the player to 0.25x with Speed II and Jump Boost II, keeping the scale applied every
     * tick until the task restores it.
     */
    private static LuckyEffect miniPlayer() {
        int duration = 200;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            if (player == null) {
                return false;
            }
            if (elapsed >= duration) {
                ExtrasUtil.removeScale(player);
                return false;
            }
            // Unlike giantPlayer, the small scale is re-applied on each tick, so anything that
            // resets it is overridden until elapsed reaches 200.
            ExtrasUtil.applyScale(player, 0.25D);
            return true;
        };
        return new SimpleEffect("mini_player", LuckyCategory.NEUTRAL, duration, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.SPEED, duration, 1));
            context.player().addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, duration, 1));
            ExtrasUtil.applyScale(context.player(), 0.25D);
            LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration + 1);
            zap(context, 16);
        });
    }

    /**
     * Ink particles above the centre plus 80 ticks of Darkness on the player.
     */
    private static LuckyEffect shadowPass() {
        return new SimpleEffect("shadow_pass", LuckyCategory.UNLUCKY, 80, context -> {
            context.level().sendParticles(ParticleTypes.SQUID_INK, context.center().x, context.center().y + 2.0D, context.center().z, 80, 4.0D, 2.0D, 4.0D, 0.1D);
            context.player().addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0));
        });
    }

    /**
     * Gives the player one of three 160-tick debuffs, each equally likely.
     */
    private static LuckyEffect playerCurseNeutral() {
        return new SimpleEffect("player_curse_neutral", LuckyCategory.UNLUCKY, 160, context -> {
            MobEffectInstance[] curses = {
                    new MobEffectInstance(MobEffects.MINING_FATIGUE, 160, 1),
                    new MobEffectInstance(MobEffects.NAUSEA, 160, 0),
                    new MobEffectInstance(MobEffects.WEAKNESS, 160, 1)
            };
            context.player().addEffect(curses[context.random().nextInt(curses.length)]);
            // Negative amount, so 12 flame particles instead of happy ones.
            zap(context, -12);
        });
    }

    /**
     * Makes every mob within a cube of half-side 10 around the player glow for 120 ticks.
     */
    private static LuckyEffect camoMobs() {
        return new SimpleEffect("camo_mobs", LuckyCategory.LUCKY, 120, context -> {
            for (Entity e : mobsNear(context.level(), context.player().position(), 10.0D)) {
                if (e instanceof Mob mob) {
                    mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0));
                }
            }
            zap(context, 20);
        });
    }

    /**
     * For 100 ticks, every 10 ticks randomly toggles doors near the trigger block and plays a door
     * sound when any changed.
     */
    private static LuckyEffect doorDance() {
        int duration = 100;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            if (elapsed % 10 == 0) {
                boolean changed = false;
                // The region is 7x4x7, from one block below to two above the trigger position.
                for (BlockPos p : BlockPos.betweenClosed(pos.offset(-3, -1, -3), pos.offset(3, 2, 3))) {
                    BlockState state = lvl.getBlockState(p);
                    // Each door block gets its own coin flip, so the two halves of a door are
                    // flipped independently.
                    if (state.getBlock() instanceof DoorBlock && rng.nextBoolean()) {
                        // betweenClosed reuses one mutable position while iterating, so
                        // immutable() is taken before handing it to setBlock.
                        lvl.setBlock(p.immutable(), state.cycle(DoorBlock.OPEN), Block.UPDATE_ALL);
                        changed = true;
                    }
                }
                if (changed) {
                    // door sound level events
                    lvl.levelEvent(rng.nextBoolean() ? 1006 : 1011, pos, 0);
                }
            }
            return elapsed < duration;
        };
        return new SimpleEffect("door_dance", LuckyCategory.NEUTRAL, duration, context -> {
            LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration);
            zap(context, 10);
        });
    }

    /**
     * Yanks every mob within 12 blocks toward the player at 0.4 blocks per tick.
     */
    private static LuckyEffect mobDrill() {
        return new SimpleEffect("mob_drill", LuckyCategory.UNLUCKY, 100, context -> {
            List<Entity> entities = mobsNear(context.level(), context.player().position(), 12.0D);
            for (Entity e : entities) {
                // The velocity is replaced, not added to, so the mob's current motion is
                // discarded.
                e.setDeltaMovement(context.player().position().subtract(e.position()).normalize().scale(0.4D));
                // Setting hurtMarked makes the server send the new velocity to clients.
                e.hurtMarked = true;
            }
            zap(context, 15);
        });
    }

    /**
     * Launches the player 1.1 up and twice the look direction's horizontal part forward.
     */
    private static LuckyEffect blockJumpEffect() {
        return new SimpleEffect("block_jump", LuckyCategory.NEUTRAL, 80, context -> {
            Vec3 look = context.player().getLookAngle();
            context.player().setDeltaMovement(new Vec3(look.x * 2.0D, 1.1D, look.z * 2.0D));
            // Player motion is driven by the client, so without hurtMarked the server-side
            // velocity would not reach the player.
            context.player().hurtMarked = true;
            zap(context, 14);
        });
    }

    private static LuckyEffect countdownSurprise() {
        return new SimpleEffect("countdown_surprise", LuckyCategory.NEUTRAL, 60, context -> {
            // Goes to every player on the server, not just those in this level.
            broadcastMessage(context.level(), "3... 2... 1... The chest was lying!");
            context.level().sendParticles(ParticleTypes.EXPLOSION, context.center().x, context.center().y + 1.0D, context.center().z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        });
    }

    /**
     * Samples 10 spots near the trigger block and, for each non-air one, spawns a falling copy of
     * its state 5 blocks higher.
     */
    private static LuckyEffect levitatingDebris() {
        return new SimpleEffect("levitating_debris", LuckyCategory.NEUTRAL, 120, context -> {
            for (int i = 0; i < 10; i++) {
                BlockPos p = context.pos().offset(context.random().nextInt(9) - 4, context.random().nextInt(4) + 1, context.random().nextInt(9) - 4);
                if (!context.level().getBlockState(p).isAir()) {
                    // The +0.5 on x and z centres the falling block on the column.
                    ExtrasUtil.fall(context.level(), p.getX() + 0.5D, p.getY() + 5.0D, p.getZ() + 0.5D, context.level().getBlockState(p));
                }
            }
            zap(context, 18);
        });
    }

    /**
     * Two mismatched sounds: an anvil landing at high pitch and an amethyst chime at low pitch.
     */
    private static LuckyEffect soundSwap() {
        return new SimpleEffect("sound_swap", LuckyCategory.NEUTRAL, 40, context -> {
            context.level().playSound(null, context.pos(), SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 1.0F, 2.0F);
            context.level().playSound(null, context.pos(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 0.5F);
        });
    }

    /**
     * Sculk-soul particles and a warden heartbeat at the trigger position.
     */
    private static LuckyEffect livingWorld() {
        return new SimpleEffect("living_world", LuckyCategory.NEUTRAL, 100, context -> {
            context.level().sendParticles(ParticleTypes.SCULK_SOUL, context.center().x, context.center().y, context.center().z, 70, 5.0D, 2.0D, 5.0D, 0.05D);
            context.level().playSound(null, context.pos(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.AMBIENT, 1.0F, 0.7F);
        });
    }

    /**
     * Builds a 5x5, three-high walled room with a ceiling on the ground near the trigger block and
     * opens a doorway toward the player.
     */
    private static LuckyEffect pocketDimension() {
        return new SimpleEffect("pocket_dimension", LuckyCategory.LUCKY, 100, context -> {
            ServerLevel level = context.level();
            BlockPos base = ExtrasUtil.findGround(level, context.pos(), 6);
            // Each of the four wall materials has a one-in-four chance.
            Block wall = switch (context.random().nextInt(4)) {
                case 0 -> Blocks.STONE_BRICKS;
                case 1 -> Blocks.OAK_PLANKS;
                case 2 -> Blocks.DEEPSLATE_TILES;
                default -> Blocks.END_STONE_BRICKS;
            };
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    // The outer ring of 16 columns becomes wall; the 8 inner columns around the
                    // centre are cleared to air, and the centre column itself is left untouched.
                    boolean edge = Math.abs(x) == 2 || Math.abs(z) == 2;
                    for (int y = 0; y <= 2; y++) {
                        BlockPos p = base.offset(x, y, z);
                        if (edge) {
                            level.setBlock(p, wall.defaultBlockState(), Block.UPDATE_ALL);
                        } else if (x != 0 || z != 0) {
                            level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        }
                    }
                    BlockPos ceiling = base.offset(x, 3, z);
                    // The ceiling covers all 25 columns at y 3, with glowstone only at the 4
                    // corners.
                    boolean corner = Math.abs(x) == 2 && Math.abs(z) == 2;
                    level.setBlock(ceiling, (corner ? Blocks.GLOWSTONE : wall).defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            // open a doorway on the wall facing the player
            Vec3 rel = context.player().position().subtract(blockCenter(base));
            // The axis with the larger offset wins; a player at relative (3.2, 0, -1) gives a
            // doorway at +2 on x, and a tie on |x| and |z| picks the z axis.
            BlockPos door = base.offset(Math.abs(rel.x) > Math.abs(rel.z) ? (rel.x > 0 ? 2 : -2) : 0, 0, Math.abs(rel.x) > Math.abs(rel.z) ? 0 : (rel.z > 0 ? 2 : -2));
            // Clearing the door cell and the one above it leaves a two-high opening in the wall.
            level.setBlock(door, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(door.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            zap(context, 30);
        });
    }

    private static LuckyEffect bubbleSphere() {
        return new SimpleEffect("bubble_sphere", LuckyCategory.UNLUCKY, 60, context -> {
            // Replaces the player's velocity with 1.8 times the look vector, so looking down
            // drives the player into the ground.
            context.player().setDeltaMovement(context.player().getLookAngle().scale(1.8D));
            context.player().hurtMarked = true;
            context.level().sendParticles(ParticleTypes.BUBBLE, context.center().x, context.center().y + 1.0D, context.center().z, 50, 2.0D, 2.0D, 2.0D, 0.2D);
        });
    }

    private static LuckyEffect whatJustHappened() {
        // Blindness for 40 ticks and the elder guardian curse sound at raised pitch.
        return new SimpleEffect("what_just_happened", LuckyCategory.UNLUCKY, 20, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
            context.level().playSound(null, context.pos(), SoundEvents.ELDER_GUARDIAN_CURSE, SoundSource.HOSTILE, 1.0F, 1.5F);
        });
    }

    /**
     * Spawns one mob from MISC_MOBS at the centre, scaled 3x with Strength III and Resistance II
     * for 1200 ticks.
     */
    private static LuckyEffect mobTitan() {
        return new SimpleEffect("mob_titan", LuckyCategory.UNLUCKY, 200, context -> {
            EntityType<?> type = MISC_MOBS[context.random().nextInt(MISC_MOBS.length)];
            ExtrasUtil.spawn(type, context.level(), context.center().x, context.center().y, context.center().z, EntitySpawnReason.MOB_SUMMONED, entity -> {
                // The callback only buffs living entities; anything else is spawned unchanged.
                if (entity instanceof LivingEntity living) {
                    ExtrasUtil.applyScale(living, 3.0D);
                    living.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 1200, 2));
                    living.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 1200, 1));
                }
            });
            zap(context, -30);
        });
    }

    /**
     * For 200 ticks pushes the player opposite the look direction with a slight upward drift, on
     * top of Slowness I.
     */
    private static LuckyEffect backpedal() {
        int duration = 200;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            if (player != null) {
                // The look vector includes pitch, so the horizontal push shrinks when looking up
                // or down; at 60 degrees down it is about 0.35 * 0.5 = 0.175.
                Vec3 away = player.getLookAngle().normalize().scale(-0.35D);
                // Vertical speed rises by 0.04 per tick from its current value but is capped at
                // 0.2, so the drift never becomes a strong lift.
                player.setDeltaMovement(away.x, Math.min(player.getDeltaMovement().y + 0.04D, 0.2D), away.z);
                player.hurtMarked = true;
            }
            return elapsed < duration;
        };
        return new SimpleEffect("backpedal", LuckyCategory.UNLUCKY, duration, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.SLOWNESS, duration, 0));
            LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration);
            zap(context, -15);
        });
    }

    /**
     * Spawns 4 invisible zombies at whole-block offsets of up to 3 on x and z around the player.
     */
    private static LuckyEffect invisibleCloneArmy() {
        return new SimpleEffect("invisible_clone_army", LuckyCategory.UNLUCKY, 100, context -> {
            for (int i = 0; i < 4; i++) {
                Entity clone = EntityTypes.ZOMBIE.create(context.level(), EntitySpawnReason.MOB_SUMMONED);
                if (clone != null) {
                    clone.setInvisible(true);
                    clone.setPos(context.player().position().add(context.random().nextInt(7) - 3, 0.0D, context.random().nextInt(7) - 3));
                    context.level().addFreshEntity(clone);
                }
            }
        });
    }

    private static LuckyEffect cosmicDance() {
        return new SimpleEffect("cosmic_dance", LuckyCategory.UNLUCKY, 100, context -> {
            // Sets each nearby mob's velocity straight up at 0.7, wiping its horizontal motion.
            for (Entity e : mobsNear(context.level(), context.player().position(), 10.0D)) {
                e.setDeltaMovement(0.0D, 0.7D, 0.0D);
            }
            context.level().sendParticles(ParticleTypes.NOTE, context.center().x, context.center().y + 1.0D, context.center().z, 30, 3.0D, 2.0D, 3.0D, 1.0D);
        });
    }

    /**
     * Two endermen around the player plus 100 ticks of Nausea.
     */
    private static LuckyEffect endermageAmbush() {
        return new SimpleEffect("endermage_ambush", LuckyCategory.UNLUCKY, 80, context -> {
            spawnAround(context, EntityTypes.ENDERMAN, 2);
            context.player().addEffect(new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
        });
    }

    /**
     * For 100 ticks drags non-player entities toward the trigger block and, every 20 ticks, heals
     * and cleanses the player.
     */
    private static LuckyEffect timeWarp() {
        int duration = 100;
        TickableEffect task = (lvl, pos, player, rng, elapsed) -> {
            Vec3 c = blockCenter(pos);
            for (Entity e : lvl.getEntities((Entity) null, new AABB(c.x - 6, c.y - 4, c.z - 6, c.x + 6, c.y + 6, c.z + 6), e -> !(e instanceof Player))) {
                Vec3 back = c.subtract(e.position());
                // Entities within about 0.71 blocks (squared 0.5) of the centre are left alone, so
                // they settle instead of jittering.
                if (back.lengthSqr() > 0.5D) {
                    // Each tick old velocity is scaled by 0.6 and 0.08 toward the centre is added,
                    // which settles at roughly 0.2 per tick inward for a steady pull.
                    e.setDeltaMovement(e.getDeltaMovement().scale(0.6D).add(back.normalize().scale(0.08D)));
                }
            }
            if (player != null && elapsed % 20 == 0) {
                // Heals 1 point, clears fire and removes Poison, Wither and Hunger whenever
                // elapsed is a multiple of 20.
                player.heal(1.0F);
                player.clearFire();
                player.removeEffect(MobEffects.POISON);
                player.removeEffect(MobEffects.WITHER);
                player.removeEffect(MobEffects.HUNGER);
            }
            lvl.sendParticles(ParticleTypes.REVERSE_PORTAL, c.x, c.y + 1.0D, c.z, 10, 2.5D, 1.5D, 2.5D, 0.15D);
            // Particles appear every tick, while the sound plays only on multiples of 30.
            if (elapsed % 30 == 0) {
                lvl.playSound(null, pos, SoundEvents.PORTAL_TRAVEL, SoundSource.BLOCKS, 0.7F, 1.6F);
            }
            return elapsed < duration;
        };
        return new SimpleEffect("time_warp", LuckyCategory.NEUTRAL, duration, context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(), context.player(), task, duration));
    }

    /**
     * Puts a creeper head two blocks from the trigger block in the player's horizontal facing
     * direction and plays a creeper hiss there.
     */
    private static LuckyEffect sentientBlock() {
        return new SimpleEffect("sentient_block", LuckyCategory.UNLUCKY, 120, context -> {
            BlockPos p = context.pos().relative(context.player().getDirection(), 2);
            // The head is placed only into air, but the sound plays either way.
            if (context.level().getBlockState(p).isAir()) {
                context.level().setBlock(p, Blocks.CREEPER_HEAD.defaultBlockState(), Block.UPDATE_ALL);
            }
            context.level().playSound(null, p, SoundEvents.CREEPER_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
        });
    }

    /**
     * Tries to place 3 nether portal blocks one level up at random spots up to 5 blocks from the
     * trigger block.
     */
    private static LuckyEffect echoPortals() {
        return new SimpleEffect("echo_portals", LuckyCategory.UNLUCKY, 100, context -> {
            for (int i = 0; i < 3; i++) {
                BlockPos p = context.pos().offset(context.random().nextInt(11) - 5, 1, context.random().nextInt(11) - 5);
                ExtrasUtil.placeIfAir(context.level(), p, Blocks.NETHER_PORTAL.defaultBlockState());
            }
            zap(context, -25);
        });
    }

    /**
     * Returns mobs in an axis-aligned cube of half-side radius, not a sphere, so corner mobs up to
     * radius times 1.73 away are included.
     */
    private static List<Entity> mobsNear(ServerLevel level, Vec3 pos, double radius) {
        return level.getEntities((Entity) null, new AABB(pos.x - radius, pos.y - radius, pos.z - radius, pos.x + radius, pos.y + radius, pos.z + radius), e -> e instanceof Mob);
    }

    /**
     * Spawns count mobs around the player, spaced by 360/count degrees, each with its own random
     * turn under 1 radian.
     */
    private static void spawnAround(LuckyContext context, EntityType<?> type, int count) {
        ServerLevel level = context.level();
        Vec3 p = context.player().position();
        // With count 0 the loop never runs, so the division by count is never evaluated.
        for (int i = 0; i < count; i++) {
            double angle = (Math.PI * 2.0D * i / count) + context.random().nextDouble();
            // x and z use separate random radii in [3, 4), so each mob lands between 3 and 4
            // blocks from the player rather than on an exact circle; count 2 gives base angles 0
            // and 180 degrees.
            double x = p.x + Math.cos(angle) * (3.0D + context.random().nextDouble());
            double z = p.z + Math.sin(angle) * (3.0D + context.random().nextDouble());
            ExtrasUtil.spawnMob(type, level, x, p.y + 1.0D, z);
        }
    }

    // positive amounts show happy particles, negative amounts show flames
    private static void zap(LuckyContext context, int good) {
        // The count is the absolute amount, so zap(context, 0) emits flame particles with a count
        // of zero.
        Vec3 c = context.center();
        context.level().sendParticles(good > 0 ? ParticleTypes.HAPPY_VILLAGER : ParticleTypes.FLAME, c.x, c.y + 0.6D, c.z, Math.abs(good), 0.6D, 0.6D, 0.6D, 0.1D);
    }

    /**
     * Drops count random LOOT_BAG items one block above pos, each with a small random toss.
     */
    private static void dropRandomItems(ServerLevel level, Vec3 pos, int count) {
        for (int i = 0; i < count; i++) {
            // Uses the level's random source rather than the context's, so these drops do not draw
            // from the context's random.
            Item item = LOOT_BAG[level.getRandom().nextInt(LOOT_BAG.length)];
            // Horizontal speed is in [-0.15, 0.15) per axis and vertical in [0.1, 0.3), so items
            // pop up and spread slightly.
            double vx = (level.getRandom().nextDouble() - 0.5D) * 0.3D;
            double vy = level.getRandom().nextDouble() * 0.2D + 0.1D;
            double vz = (level.getRandom().nextDouble() - 0.5D) * 0.3D;
            ExtrasUtil.dropItem(level, new ItemStack(item), pos.x, pos.y + 1.0D, pos.z, vx, vy, vz);
        }
    }

    /**
     * Centre of a block cell: (10, 64, -3) becomes (10.5, 64.5, -2.5).
     */
    private static Vec3 blockCenter(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
    }

    /**
     * Sends the text as a system message to every player connected to the server.
     */
    private static void broadcastMessage(ServerLevel level, String text) {
        level.getServer().getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(Component.literal(text)));
    }

    /**
     * Read only inside effect lambdas, which run after class initialization, so declaring it after
     * the methods is harmless; picks are uniform over the 9 types.
     */
    private static final EntityType<?>[] MISC_MOBS = {EntityTypes.ZOMBIE, EntityTypes.CHICKEN, EntityTypes.COW, EntityTypes.SKELETON, EntityTypes.SLIME, EntityTypes.SPIDER, EntityTypes.PIG, EntityTypes.SHEEP, EntityTypes.CAT};
    /**
     * Each dropRandomItems draw picks one of these 10 items uniformly.
     */
    private static final Item[] LOOT_BAG = {Items.DIAMOND, Items.EMERALD, Items.GOLD_INGOT, Items.IRON_INGOT, Items.COOKED_BEEF, Items.GOLDEN_APPLE, Items.EXPERIENCE_BOTTLE, Items.APPLE, Items.ENDER_PEARL, Items.REDSTONE};
}
