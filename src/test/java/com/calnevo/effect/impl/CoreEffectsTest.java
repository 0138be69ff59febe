/*
 * Opens a chest for each of the first nineteen registered effects and checks one mark per id, such
 * as an item, a potion effect, a spawned entity, a fire block or a change to the player. It then
 * calls TeleportEffect directly in three setups. On a wide stone floor the player lands on it; in
 * open air the player is lifted 12 blocks; with stone in the way of that lift the player does not
 * move.
 */
package com.calnevo.effect.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CoreEffectsTest {

    /**
     * isInstance also matches subclasses, so Mob matches whatever mob hostile_mobs spawns.
     */
    private static boolean spawned(ServerLevel level, Class<?> type) {
        return level.getAllEntities().stream().anyMatch(type::isInstance);
    }

    @Test
    void everyCoreEffectRunsThroughAChest() {
        // The first 19 registered effects are the core ones; each leaves one mark of its own.
        for (LuckyEffect effect : LuckyEffects.all().subList(0, 19)) {
            ServerPlayer player = TestHost.open(effect.id());
            ServerLevel level = player.level();
            // default returns false, so any of the first nineteen ids without a case fails,
            // labelled by its id, e.g. if the registration order changes.
            assertTrue(switch (effect.id()) {
                case "treasure_items" -> !player.getInventory().getItem(0).isEmpty();
                case "treasure_rain" -> spawned(level, ItemEntity.class);
                case "emerald_reward" -> player.getInventory().getItem(0).getItem() == Items.EMERALD;
                case "experience_reward" -> spawned(level, ExperienceOrb.class);
                case "jackpot" -> player.getInventory().getItem(0).getItem() == Items.DIAMOND;
                case "healing" -> player.getEffect(MobEffects.REGENERATION) != null;
                // Both potion effects must leave exactly two active effects on the player.
                case "blessing_potions", "curse_potions" -> player.getActiveEffectsMap().size() == 2;
                case "levitation" -> player.getEffect(MobEffects.LEVITATION) != null;
                case "chicken_party" -> spawned(level, Chicken.class);
                case "hostile_mobs" -> spawned(level, Mob.class);
                case "explosion" -> spawned(level, PrimedTnt.class);
                case "lightning_strike" -> spawned(level, LightningBolt.class);
                case "firework_show" -> spawned(level, FireworkRocketEntity.class);
                // The fire is expected one block east of the chest, at +1 x.
                case "fire_trap" -> level.getBlockState(TestHost.CHEST.offset(1, 0, 0)).is(Blocks.FIRE);
                case "knockback_launch" -> player.getDeltaMovement().y > 0;
                case "random_damage" -> player.getHealth() < player.getMaxHealth();
                // Squared distance over 1 means the player ended more than one block from (0.5,
                // 64, 0.5), the point the teleport test measures from as well.
                case "random_teleport" -> player.distanceToSqr(0.5, 64, 0.5) > 1;
                case "party_particles" -> level.getParticles().stream().anyMatch(p -> p.type() == ParticleTypes.HEART);
                default -> false;
            }, effect.id());
        }
    }

    @Test
    void teleportLandsOnASafeSpotOrFallsBackToALift() {
        ServerPlayer player = TestHost.world();
        ServerLevel level = player.level();
        // A 121 by 121 stone layer at y 63, spanning x and z from -60 to 60, so any landing spot
        // within 60 blocks has ground.
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        new TeleportEffect().execute(new LuckyContext(level, TestHost.CHEST, player));
        // Lands standing on the layer at y 64, between 15 and 48 blocks away horizontally.
        assertEquals(64.0, player.getY());
        double distance = Math.hypot(player.getX() - 0.5, player.getZ() - 0.5);
        assertTrue(distance >= 15 && distance <= 48, "moved " + distance);

        ServerPlayer floating = TestHost.world();
        // At y 100 with no floor below, the player is lifted 12 blocks to y 112 and x does not
        // change.
        floating.setPos(0.5, 100, 0.5);
        new TeleportEffect().execute(new LuckyContext(floating.level(), TestHost.CHEST, floating));
        assertEquals(112.0, floating.getY());
        assertEquals(0.5, floating.getX());

        // With no room 12 blocks up, the player is not lifted into the block.
        ServerPlayer buried = TestHost.world();
        buried.setPos(0.5, 100, 0.5);
        // Stone at y 113 fills the upper block the player would take up after the lift to y 112,
        // so the player stays at y 100.
        buried.level().setBlock(new BlockPos(0, 113, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        new TeleportEffect().execute(new LuckyContext(buried.level(), TestHost.CHEST, buried));
        assertEquals(100.0, buried.getY());
    }
}
