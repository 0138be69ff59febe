/*
 * Builds the set of lucky-category effects, each a SimpleEffect wrapping a lambda that runs when
 * the effect fires. Instant effects act once on the LuckyContext, giving items, potion effects or
 * placing blocks. Timed effects build a TickableEffect and hand it to
 * LuckyEffectManager.scheduleTask, so it is called again on later ticks with an anchor position,
 * player, random source and elapsed tick count. The sapling effects share isSoil and growTree: a
 * sapling goes down only on grass or dirt, and then bone meal is applied to it.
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
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** 14 lucky extra effects. */
public final class PositiveExtras {

    private PositiveExtras() {
    }

    /**
     * Returns a new mutable list on each call, in fixed order; callers get fresh SimpleEffect
     * instances and lambdas every time.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(oakGrove());
        e.add(treeTitan());
        e.add(goldenFountain());
        e.add(xpGeyser());
        e.add(ironWindfall());
        e.add(cloverField());
        e.add(angelsGrace());
        e.add(owlEyes());
        e.add(grandFeast());
        e.add(diamondDelight());
        e.add(vitalityBlessing());
        e.add(minersDream());
        e.add(luckyStar());
        e.add(guardianAngel());
        return e;
    }

    /**
     * Tests the block at pos itself, so callers pass spot.below() to check the block a sapling
     * would stand on.
     */
    private static boolean isSoil(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.GRASS_BLOCK) || level.getBlockState(pos).is(Blocks.DIRT);
    }

    /**
     * Applies bone meal up to six times, stopping early once growCrop returns false, so a sapling
     * that grows or cannot be fertilised further gets no more attempts.
     */
    private static void growTree(ServerLevel level, BlockPos spot) {
        for (int i = 0; i < 6; i++) {
            if (!BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), level, spot)) {
                break;
            }
        }
    }

    /**
     * Places up to four saplings at radius 3 around the ground point, each grown at once. The 0.4
     * rad offset turns the square; rounding gives offsets (3,1), (-1,3), (-3,-1) and (1,-3). A
     * spot is skipped if it has no grass or dirt below it or is not air.
     */
    private static LuckyEffect oakGrove() {
        return new SimpleEffect("oak_grove", LuckyCategory.LUCKY, 60, context -> {
            ServerLevel level = context.level();
            BlockPos base = ExtrasUtil.findGround(level, context.pos(), 8);
            for (int i = 0; i < 4; i++) {
                double angle = i * (Math.PI / 2) + 0.4;
                BlockPos spot = base.offset((int) Math.round(Math.cos(angle) * 3), 0,
                                            (int) Math.round(Math.sin(angle) * 3));
                if (isSoil(level, spot.below())
                        && ExtrasUtil.placeIfAir(level, spot, Blocks.OAK_SAPLING.defaultBlockState())) {
                    growTree(level, spot);
                }
            }
        });
    }

    private static LuckyEffect treeTitan() {
        final int duration = 600;
        // Runs only when elapsed is a multiple of 100; on every other tick it returns true at once
        // without touching the world.
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            if (elapsed % 100 != 0) {
                return true;
            }
            // nextInt(11) - 5 gives a horizontal offset from -5 to 5 on each axis around the
            // anchor, before findGround picks the height.
            BlockPos spot = ExtrasUtil.findGround(level,
                                                  anchor.offset(random.nextInt(11) - 5, 0, random.nextInt(11) - 5), 8);
            if (isSoil(level, spot.below())
                    && ExtrasUtil.placeIfAir(level, spot, Blocks.OAK_SAPLING.defaultBlockState())) {
                growTree(level, spot);
            }
            return true;
        };
        // The same duration value is passed both to SimpleEffect and to scheduleTask, so changing
        // the constant changes both together.
        return new SimpleEffect("tree_titan", LuckyCategory.LUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }

    private static LuckyEffect goldenFountain() {
        final int duration = 200;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // One item every 10 ticks; with a 200-tick duration that is roughly twenty drops, each
            // a nugget or an ingot with equal chance.
            if (elapsed % 10 == 0) {
                Vec3 c = ExtrasUtil.center(anchor);
                ItemStack stack = new ItemStack(random.nextBoolean() ? Items.GOLD_NUGGET : Items.GOLD_INGOT);
                // The item launches from one block above the anchor's centre, moving upward at
                // 0.45 with a horizontal drift in [-0.15, 0.15) on x and z.
                ExtrasUtil.dropItem(level, stack, c.x, c.y + 1, c.z, (random.nextDouble() - 0.5) * 0.3, 0.45,
                                    (random.nextDouble() - 0.5) * 0.3);
            }
            return true;
        };
        return new SimpleEffect("golden_fountain", LuckyCategory.LUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }

    private static LuckyEffect xpGeyser() {
        final int duration = 150;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            if (elapsed % 10 == 0) {
                // Awards 3 to 7 experience every 10 ticks, one block above the anchor's centre.
                ExperienceOrb.award(level, ExtrasUtil.center(anchor).add(0, 1, 0), 3 + random.nextInt(5));
            }
            return true;
        };
        return new SimpleEffect("xp_geyser", LuckyCategory.LUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }

    private static LuckyEffect ironWindfall() {
        return new SimpleEffect("iron_windfall", LuckyCategory.LUCKY, 0, context -> {
            // Gives 8 to 16 ingots and 1 to 2 blocks, using giveOrDrop for each stack.
            context.giveOrDrop(new ItemStack(Items.IRON_INGOT, 8 + context.random().nextInt(9)));
            context.giveOrDrop(new ItemStack(Items.IRON_BLOCK, 1 + context.random().nextInt(2)));
        });
    }

    private static LuckyEffect cloverField() {
        Block[] kinds = {Blocks.POPPY, Blocks.DANDELION, Blocks.CORNFLOWER};
        // Considers the 13 cells of the 5x5 square with dx²+dz² ≤ 4 (the centre cross plus the
        // four diagonal neighbours). Each gets a flower with one-in-three chance, one block above
        // the context position, and only if that block is air.
        return new SimpleEffect("clover_field", LuckyCategory.LUCKY, 40, context -> {
            ServerLevel level = context.level();
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // The chance roll happens only for cells inside the disk, because &&
                    // short-circuits, so corner cells use no random numbers.
                    if (dx * dx + dz * dz <= 4 && context.random().nextInt(3) == 0) {
                        BlockPos p = context.pos().offset(dx, 1, dz);
                        ExtrasUtil.placeIfAir(level, p,
                                              kinds[context.random().nextInt(kinds.length)].defaultBlockState());
                    }
                }
            }
            // The emerald reward (1 to 3) is given whether or not any flower was placed.
            context.giveOrDrop(new ItemStack(Items.EMERALD, 1 + context.random().nextInt(3)));
        });
    }

    private static LuckyEffect angelsGrace() {
        return new SimpleEffect("angels_grace", LuckyCategory.LUCKY, 30, context -> {
            // Amplifier 0 means level I; Slow Falling lasts 1200 ticks (one minute) and
            // Regeneration 150 ticks.
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.SLOW_FALLING, 1200, 0));
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.REGENERATION, 150, 0));
        });
    }

    private static LuckyEffect owlEyes() {
        return new SimpleEffect("owl_eyes", LuckyCategory.LUCKY, 0, context -> {
            // 4800 ticks of Night Vision is four minutes at 20 ticks per second.
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.NIGHT_VISION, 4800, 0));
        });
    }

    private static LuckyEffect grandFeast() {
        return new SimpleEffect("grand_feast", LuckyCategory.LUCKY, 0, context -> {
            context.giveOrDrop(new ItemStack(Items.BREAD, 3));
            context.giveOrDrop(new ItemStack(Items.COOKED_BEEF, 3));
            context.giveOrDrop(new ItemStack(Items.GOLDEN_CARROT, 2));
            context.giveOrDrop(new ItemStack(Items.PUMPKIN_PIE, 2));
            context.giveOrDrop(new ItemStack(Items.APPLE, 2));
            // Fills hunger directly, in addition to the food items given above.
            context.player().getFoodData().eat(20, 10.0F); // fill hunger + saturation
        });
    }

    private static LuckyEffect diamondDelight() {
        return new SimpleEffect("diamond_delight", LuckyCategory.LUCKY, 60, context -> {
            context.giveOrDrop(new ItemStack(Items.DIAMOND, 1 + context.random().nextInt(3)));
            Vec3 c = context.center();
            // Sends 25 particles spread 0.6/0.7/0.6 around a point half a block above the centre;
            // passing null as the player to playSound means every nearby player hears it,
            // including the one who triggered it.
            context.level().sendParticles(ParticleTypes.TOTEM_OF_UNDYING, c.x, c.y + 0.5, c.z, 25, 0.6, 0.7, 0.6,
                                          0.1);
            context.level().playSound(null, context.pos(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS,
                                      1.0F, 1.4F);
        });
    }

    private static LuckyEffect vitalityBlessing() {
        return new SimpleEffect("vitality_blessing", LuckyCategory.LUCKY, 40, context -> {
            // Amplifier 1 gives Absorption II for 600 ticks, paired with 200 ticks of Regeneration
            // I.
            context.player().addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 1));
            context.player().addEffect(
                    new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
        });
    }

    private static LuckyEffect minersDream() {
        return new SimpleEffect("miners_dream", LuckyCategory.LUCKY, 0, context -> {
            // Haste II for 1200 ticks, plus a pickaxe and 32 torches.
            context.player().addEffect(new MobEffectInstance(MobEffects.HASTE, 1200, 1));
            context.giveOrDrop(new ItemStack(Items.IRON_PICKAXE));
            context.giveOrDrop(new ItemStack(Items.TORCH, 32));
        });
    }

    private static LuckyEffect luckyStar() {
        return new SimpleEffect("lucky_star", LuckyCategory.LUCKY, 80, context -> {
            // nextInt(3) gives each reward a one-in-three chance; default catches the value 2.
            switch (context.random().nextInt(3)) {
                case 0 -> {
                    context.giveOrDrop(new ItemStack(Items.DIAMOND, 8));
                }
                case 1 -> {
                    context.giveOrDrop(new ItemStack(Items.EMERALD_BLOCK, 2));
                }
                default -> {
                    context.giveOrDrop(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
                }
            }
            // The blast sound plays after whichever reward branch ran.
            context.level().playSound(null, context.pos(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.PLAYERS,
                                      2.0F, 1.0F);
        });
    }

    private static LuckyEffect guardianAngel() {
        final int duration = 600;
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // Skips the tick when no player is attached; otherwise every 50 ticks it puts out
            // fire, heals 2 health (one heart) and shows hearts two blocks above the player's
            // feet.
            if (player != null && elapsed % 50 == 0) {
                player.clearFire();
                player.heal(2.0F);
                Vec3 p = player.position();
                level.sendParticles(ParticleTypes.HEART, p.x, p.y + 2, p.z, 2, 0.3, 0.3, 0.3, 0.0);
            }
            return true;
        };
        return new SimpleEffect("guardian_angel", LuckyCategory.LUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }
}
