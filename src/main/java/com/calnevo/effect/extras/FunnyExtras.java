/*
 * Builds the 22 joke and boon effects as SimpleEffect objects, each with an id, a LuckyCategory, a
 * number and an action on the context c. Instant effects act at once on c's player, level, centre
 * or chest position. Timed effects capture a TickableEffect lambda and pass it to
 * LuckyEffectManager.scheduleTask with the same duration given to SimpleEffect. Each lambda acts
 * only when elapsed is a multiple of its interval. Spawning, falling blocks and block placement go
 * through ExtrasUtil. Effects share no state beyond the locals each lambda captures.
 */
package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The joke rolls. A skeleton on a bat charges at you, a meteor of magma blocks crashes
 * down, animals and blocks fall from the sky.
 */
public final class FunnyExtras {

    /**
     * Private so the class is only used through its static create method.
     */
    private FunnyExtras() {}

    /**
     * Each call builds a fresh mutable list of new effect objects, in a fixed order: the six
     * spectacles first, then the sixteen smaller effects.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        // The bigger spectacles.
        e.add(skeletonBatCavalry());
        e.add(pigPrecipitation());
        e.add(rainbowSheep());
        e.add(cowStampede());
        e.add(rainingBlocks());
        e.add(meteorShower());
        // A wider cast of jokes and boons.
        e.add(superHop());
        e.add(speedDemon());
        e.add(ghostForm());
        e.add(iceRink());
        e.add(flowerPower());
        e.add(mushroomCircle());
        e.add(snowDay());
        e.add(pumpkinCurse());
        e.add(animalJamboree());
        e.add(netherVacation());
        e.add(glowParty());
        e.add(slimeTime());
        e.add(batSwarm());
        e.add(allayGift());
        e.add(golemBodyguard());
        e.add(tortoiseRace());
        return e;
    }

    /** A skeleton mounted on a bat harasses you repeatedly for ~20 seconds. */
    private static LuckyEffect skeletonBatCavalry() {
        int duration = 400;
        // The player is null-checked here because the spawn is placed relative to them; ticks
        // without a player do nothing.
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            // With duration 400, waves come at elapsed values such as 100, 200 and 300.
            if (elapsed % 100 == 0 && player != null) {
                Bat bat = EntityTypes.BAT.create(level, EntitySpawnReason.MOB_SUMMONED);
                Skeleton skeleton = EntityTypes.SKELETON.create(level, EntitySpawnReason.MOB_SUMMONED);
                // Both mobs are created before this check, so if either creation returns null,
                // neither one enters the level.
                if (bat != null && skeleton != null) {
                    // nextInt(7) - 3.0 gives a whole offset from -3 to 3 on each horizontal axis,
                    // so a roll of 6 lands the bat 3 blocks east of the player, ten blocks up.
                    bat.setPos(player.getX() + random.nextInt(7) - 3.0, player.getY() + 10.0,
                            player.getZ() + random.nextInt(7) - 3.0);
                    // The skeleton is mounted while neither entity is in the level yet, and the
                    // bat is added before its rider.
                    skeleton.startRiding(bat);
                    level.addFreshEntity(bat);
                    level.addFreshEntity(skeleton);
                }
            }
            // Returns true on every tick, including the many where nothing spawns.
            return true;
        };
        return new SimpleEffect("skeleton_bat_cavalry", LuckyCategory.UNLUCKY, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** Pigs fall from the sky. */
    private static LuckyEffect pigPrecipitation() {
        int duration = 300;
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            // One pig every 40 elapsed ticks, scattered within 3 blocks and dropped from ten
            // blocks above the player.
            if (player != null && elapsed % 40 == 0) {
                ExtrasUtil.spawnMob(EntityTypes.PIG, level,
                        player.getX() + random.nextInt(7) - 3.0, player.getY() + 10.0,
                        player.getZ() + random.nextInt(7) - 3.0);
            }
            return true;
        };
        return new SimpleEffect("pig_precipitation", LuckyCategory.NEUTRAL, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** A ring of sheep, one of each colour, appears around you. */
    private static LuckyEffect rainbowSheep() {
        DyeColor[] colors = {
                DyeColor.RED, DyeColor.YELLOW, DyeColor.LIME,
                DyeColor.BLUE, DyeColor.PURPLE, DyeColor.MAGENTA
        };
        return new SimpleEffect("rainbow_sheep", LuckyCategory.NEUTRAL, 60, (c) -> {
            ServerLevel level = c.level();
            for (int i = 0; i < colors.length; i++) {
                // Six evenly spaced angles; for i = 1, a is 60 degrees, giving x = centre + 1.5
                // and z = centre + about 2.6.
                double a = (Math.PI * 2 * i) / colors.length;
                double x = c.center().x + Math.cos(a) * 3.0;
                double z = c.center().z + Math.sin(a) * 3.0;
                // Copied into a per-iteration local because the spawn callback can only capture an
                // effectively final variable, which i is not.
                DyeColor color = colors[i];
                ExtrasUtil.spawn(EntityTypes.SHEEP, level, x, c.center().y, z, EntitySpawnReason.MOB_SUMMONED, sheep -> sheep.setColor(color));
            }
        });
    }

    /** A line of cows appears next to you. */
    private static LuckyEffect cowStampede() {
        return new SimpleEffect("cow_stampede", LuckyCategory.NEUTRAL, 80, (c) -> {
            // Eight cows two blocks apart: x offsets run -7.5, -5.5, through 6.5, all in one row
            // 4.5 blocks along +z from the player.
            for (int i = 0; i < 8; i++) {
                ExtrasUtil.spawnMob(EntityTypes.COW, c.level(),
                        c.player().getX() - 8.0 + i * 2 + 0.5, c.player().getY() + 1.0,
                        c.player().getZ() + 4.0 + 0.5);
            }
        });
    }

    /** Blocks rain from the sky (sand and gravel). */
    private static LuckyEffect rainingBlocks() {
        int duration = 400;
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            if (player != null && elapsed % 30 == 0) {
                Block[] pool = {Blocks.SAND, Blocks.GRAVEL};
                // nextBoolean gives sand and gravel an even chance on each drop.
                BlockState state = pool[random.nextBoolean() ? 0 : 1].defaultBlockState();
                ExtrasUtil.fall(level, player.getX() + random.nextInt(7) - 3.0,
                        player.getY() + 12.0, player.getZ() + random.nextInt(7) - 3.0, state);
            }
            return true;
        };
        return new SimpleEffect("raining_blocks", LuckyCategory.NEUTRAL, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** Magma meteors crash to the ground around you. */
    private static LuckyEffect meteorShower() {
        int duration = 300;
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            if (player != null && elapsed % 25 == 0) {
                // nextInt(11) - 5.0 spreads meteors over -5 to 5 blocks, wider than the 3-block
                // scatter of the other showers.
                double x = player.getX() + random.nextInt(11) - 5.0;
                double z = player.getZ() + random.nextInt(11) - 5.0;
                ExtrasUtil.fall(level, x, player.getY() + 16.0, z, Blocks.MAGMA_BLOCK.defaultBlockState());
                // Flame particles are sent one block below the magma block's start height, at the
                // same x and z.
                level.sendParticles(ParticleTypes.FLAME, x, player.getY() + 15.0, z, 8, 0.3, 0.6, 0.3, 0.02);
            }
            return true;
        };
        return new SimpleEffect("meteor_shower", LuckyCategory.UNLUCKY, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** Jump Boost IV for 30 seconds and Slow Falling for 45 seconds. */
    private static LuckyEffect superHop() {
        return new SimpleEffect("super_hop", LuckyCategory.LUCKY, 0, (c) -> {
            // Amplifiers are zero-based, so 3 is level IV; 600 ticks is 30 seconds at 20 ticks per
            // second, and 900 ticks is 45.
            c.player().addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 600, 3));
            c.player().addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 900, 0));
        });
    }

    /** Speed III for 30 seconds. */
    private static LuckyEffect speedDemon() {
        return new SimpleEffect("speed_demon", LuckyCategory.LUCKY, 0,
                (c) -> c.player().addEffect(new MobEffectInstance(MobEffects.SPEED, 600, 2)));
    }

    /** Brief invisibility — a little ghost form. */
    private static LuckyEffect ghostForm() {
        return new SimpleEffect("ghost_form", LuckyCategory.LUCKY, 60, (c) -> {
            // 400 ticks of invisibility, that is 20 seconds, with a smoke puff one block above the
            // centre.
            c.player().addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 400, 0));
            Vec3 p = c.center();
            c.level().sendParticles(ParticleTypes.WHITE_SMOKE, p.x, p.y + 1.0, p.z, 20, 0.4, 0.6, 0.4, 0.02);
        });
    }

    /** An ice rink forms beneath you. */
    private static LuckyEffect iceRink() {
        return new SimpleEffect("ice_rink", LuckyCategory.NEUTRAL, 60, (c) -> {
            ServerLevel level = c.level();
            BlockPos base = BlockPos.containing(c.player().position());
            // Covers a 5 by 5 square, 25 positions, one block below the block containing the
            // player's feet.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    ExtrasUtil.placeIfAir(level, base.offset(dx, -1, dz), Blocks.ICE.defaultBlockState());
                }
            }
        });
    }

    /** Flowers spring up at your feet in a bright circle. */
    private static LuckyEffect flowerPower() {
        Block[] flowers = {Blocks.POPPY, Blocks.DANDELION, Blocks.CORNFLOWER};
        return new SimpleEffect("flower_power", LuckyCategory.NEUTRAL, 40, (c) -> {
            ServerLevel level = c.level();
            // Unlike mushroomCircle, this starts from the player's position rather than the chest
            // position.
            BlockPos base = ExtrasUtil.findGround(level, BlockPos.containing(c.player().position()), 6);
            for (int i = 0; i < 12; i++) {
                double a = (Math.PI * 2 * i) / 12;
                // Rounding a radius-3 circle gives 12 distinct offsets, e.g. i = 1 is (2.6, 1.5),
                // which Math.round turns into (3, 2); Math.round rounds halves up, so -1.5 becomes
                // -1 and the ring is slightly lopsided.
                BlockPos p = base.offset((int) Math.round(Math.cos(a) * 3), 0, (int) Math.round(Math.sin(a) * 3));
                // Flowers cycle poppy, dandelion, cornflower by i % 3, so each kind gets four
                // spots.
                ExtrasUtil.placeIfAir(level, p, flowers[i % flowers.length].defaultBlockState());
            }
        });
    }

    /** A ring of toadstools pops up around the chest. */
    private static LuckyEffect mushroomCircle() {
        return new SimpleEffect("mushroom_circle", LuckyCategory.NEUTRAL, 50, (c) -> {
            ServerLevel level = c.level();
            BlockPos base = ExtrasUtil.findGround(level, c.pos(), 8);
            for (int i = 0; i < 8; i++) {
                double a = (Math.PI * 2 * i) / 8;
                // Radius 2 rounds to the eight neighbours of a 3 by 3 square, one block above the
                // ground found from the chest; e.g. i = 1 gives (1.41, 1.41), rounded to (1, 1).
                BlockPos p = base.offset((int) Math.round(Math.cos(a) * 2), 1, (int) Math.round(Math.sin(a) * 2));
                // Alternates red and brown mushrooms by even and odd index.
                Block shroom = (i % 2 == 0) ? Blocks.RED_MUSHROOM : Blocks.BROWN_MUSHROOM;
                ExtrasUtil.placeIfAir(level, p, shroom.defaultBlockState());
            }
        });
    }

    /** Snow piles up around you for 15 seconds. */
    private static LuckyEffect snowDay() {
        int duration = 300;
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            if (elapsed % 30 == 0) {
                // Unlike the other timed effects, this keeps working without a player by falling
                // back to the chest position.
                BlockPos base = player != null ? BlockPos.containing(player.position()) : pos;
                // Picks a point up to 4 blocks away on each axis and 4 blocks up, then hands it to
                // findGround with a range of 8.
                BlockPos spot = ExtrasUtil.findGround(level, base.offset(random.nextInt(9) - 4, 4, random.nextInt(9) - 4), 8);
                ExtrasUtil.placeIfAir(level, spot, Blocks.SNOW.defaultBlockState());
            }
            return true;
        };
        return new SimpleEffect("snow_day", LuckyCategory.NEUTRAL, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** You are forced to wear a carved pumpkin. */
    private static LuckyEffect pumpkinCurse() {
        return new SimpleEffect("pumpkin_curse", LuckyCategory.UNLUCKY, 50, (c) -> {
            // A worn helmet goes back to the inventory, or drops at the chest, instead of being lost.
            ItemStack helmet = c.player().getItemBySlot(EquipmentSlot.HEAD);
            // The helmet is read before this overwrite; reading it afterwards would return the
            // pumpkin and the old helmet would be gone.
            c.player().setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CARVED_PUMPKIN));
            // An empty head slot gives an empty stack, which is not handed out.
            if (!helmet.isEmpty()) {
                c.giveOrDrop(helmet);
            }
        });
    }

    /** A little parade of animals keeps turning up around the chest for a while. */
    private static LuckyEffect animalJamboree() {
        int duration = 400;
        EntityType<?>[] cast = {
                EntityTypes.PIG, EntityTypes.SHEEP, EntityTypes.COW, EntityTypes.CHICKEN
        };
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            // Every 50 ticks, one of four animals chosen uniformly, centred on a block within 3 of
            // the chest.
            if (elapsed % 50 == 0) {
                ExtrasUtil.spawnMob(cast[random.nextInt(cast.length)], level,
                        pos.getX() + (random.nextInt(7) - 3) + 0.5, pos.getY() + 1,
                        pos.getZ() + (random.nextInt(7) - 3) + 0.5);
            }
            return true;
        };
        return new SimpleEffect("animal_jamboree", LuckyCategory.NEUTRAL, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /**
     * A freak portal sends you to the Nether for 10 seconds, dropping you on a little
     * netherrack pad with a glowstone block before you are brought home.
     */
    private static LuckyEffect netherVacation() {
        int duration = 400;
        TickableEffect task = (level, pos, player, random, elapsed) -> {
            // Needs a player to move; with none it returns false on the first tick, unlike the
            // true of an ordinary tick.
            if (player == null) {
                return false;
            }
            // Setup runs only on elapsed == 1; ticks 2 to 199 reach the final return true and do
            // nothing.
            if (elapsed == 1) {
                ServerLevel nether = level.getServer().getLevel(Level.NETHER);
                if (nether == null) {
                    return false;
                }
                Vec3 from = player.position();
                // Overworld coordinates are scaled down by 8 in the Nether.
                int x = (int) Math.round(from.x / 8.0);
                // E.g. x = 1000.4 becomes round(125.05) = 125, so the pad sits at Nether x 125.
                int z = (int) Math.round(from.z / 8.0);
                // Build a small netherrack pad to stand on.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        nether.setBlock(new BlockPos(x + dx, 63, z + dz), Blocks.NETHERRACK.defaultBlockState(), Block.UPDATE_ALL);
                        // Clearing y 64 and 65 leaves two blocks of headroom over the pad for a
                        // player placed at y 64.1.
                        nether.setBlock(new BlockPos(x + dx, 64, z + dz), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        nether.setBlock(new BlockPos(x + dx, 65, z + dz), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
                // Placed after the pad loop, which would otherwise turn it back to netherrack.
                nether.setBlock(new BlockPos(x, 63, z), Blocks.GLOWSTONE.defaultBlockState(), Block.UPDATE_ALL);
                player.teleportTo(nether, x + 0.5, 64.1, z + 0.5, Set.of(), player.getYRot(), player.getXRot(), false);
                // 500 ticks of Fire Resistance outlasts the stay, which runs from tick 1 to tick
                // 200.
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 500, 0));
                nether.sendParticles(ParticleTypes.PORTAL, x + 0.5, 64.5, z + 0.5, 40, 0.6, 0.8, 0.6, 0.4);
            } else if (elapsed >= 200) {
                player.teleportTo(level, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, Set.of(), player.getYRot(), player.getXRot(), false);
                level.sendParticles(ParticleTypes.REVERSE_PORTAL, pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 40, 0.5, 0.8, 0.5, 0.3);
                // Returns false once the player is home, after the only trip back.
                return false;
            }
            return true;
        };
        return new SimpleEffect("nether_vacation", LuckyCategory.NEUTRAL, duration,
                (c) -> LuckyEffectManager.scheduleTask(c.level(), c.pos(), c.player(), task, duration));
    }

    /** You, personally, start glowing. */
    private static LuckyEffect glowParty() {
        return new SimpleEffect("glow_party", LuckyCategory.NEUTRAL, 60, (c) -> {
            c.player().addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0));
            Vec3 p = c.center();
            for (int i = 0; i < 3; i++) {
                // Three particle shells of growing spread: 0.8, 1.2 and 1.6 horizontally, with
                // vertical spread 0.6 of each.
                double r = 0.8 + i * 0.4;
                c.level().sendParticles(ParticleTypes.END_ROD, p.x, p.y + 0.8, p.z, 15, r, r * 0.6, r, 0.05);
            }
        });
    }

    /** A platform of slime blocks appears; bouncy fun follows. */
    private static LuckyEffect slimeTime() {
        return new SimpleEffect("slime_time", LuckyCategory.NEUTRAL, 60, (c) -> {
            ServerLevel level = c.level();
            BlockPos base = ExtrasUtil.findGround(level, BlockPos.containing(c.player().position()), 6);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // offset(dx, 1, dz).below() cancels out to the ground level found, so the 3 by
                    // 3 slime pad is placed level with base.
                    ExtrasUtil.placeIfAir(level, base.offset(dx, 1, dz).below(), Blocks.SLIME_BLOCK.defaultBlockState());
                }
            }
            // Slimes are spawned after the pad blocks are placed.
            SpawnHelper.spawnAround(c, EntityTypes.SLIME, 3);
        });
    }

    /** A swarm of bats. */
    private static LuckyEffect batSwarm() {
        return new SimpleEffect("bat_swarm", LuckyCategory.NEUTRAL, 60, (c) -> {
            for (int i = 0; i < 10; i++) {
                // Ten bats evenly spaced, 36 degrees apart, on a 2.5-block circle 1.5 blocks above
                // the centre.
                double a = (Math.PI * 2 * i) / 10;
                ExtrasUtil.spawnMob(EntityTypes.BAT, c.level(),
                        c.center().x + Math.cos(a) * 2.5, c.center().y + 1.5, c.center().z + Math.sin(a) * 2.5);
            }
        });
    }

    /** The good kind of hello — friendly helpers and a bit of cash. */
    private static LuckyEffect allayGift() {
        return new SimpleEffect("allay_gift", LuckyCategory.LUCKY, 80, (c) -> {
            SpawnHelper.spawnAround(c, EntityTypes.ALLAY, 2);
            // The three emeralds are handed over after the allays are spawned.
            c.giveOrDrop(new ItemStack(Items.EMERALD, 3));
        });
    }

    /** An Iron Golem steps in to defend you. */
    private static LuckyEffect golemBodyguard() {
        return new SimpleEffect("golem_bodyguard", LuckyCategory.LUCKY, 100, (c) -> {
            // The look vector's x and z are used unscaled, so pitch shortens the distance: level
            // gaze along +x puts the golem 3 blocks ahead, while looking 60 degrees down leaves a
            // horizontal part of 0.5, only 1.5 blocks ahead.
            Vec3 look = c.player().getLookAngle();
            ExtrasUtil.spawnMob(EntityTypes.IRON_GOLEM, c.level(),
                    c.player().getX() + look.x * 3.0, c.player().getY(), c.player().getZ() + look.z * 3.0);
        });
    }

    /** A parade of turtles — slow and unstoppable. */
    private static LuckyEffect tortoiseRace() {
        return new SimpleEffect("tortoise_race", LuckyCategory.NEUTRAL, 60, (c) -> {
            for (int i = 0; i < 4; i++) {
                // Four turtles at x offsets -3, -1, 1 and 3, one block up and four blocks along +z
                // from the centre.
                ExtrasUtil.spawnMob(EntityTypes.TURTLE, c.level(),
                        c.center().x - 3.0 + i * 2, c.center().y + 1.0, c.center().z + 4.0);
            }
        });
    }
}
