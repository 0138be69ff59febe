/*
 * Opens a chest for every effect in each extras group, then checks one effect per group for a
 * concrete result such as a mob count, an item in slot 0, a potion effect or a placed block. Some
 * effects are opened with a callback that changes the player or the world first, e.g. an equipped
 * helmet or a stone roof. The last two tests call the ExtrasUtil helpers findGround, placeIfAir
 * and fall directly on the test world's stone floor.
 */
package com.calnevo.effect.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.TestHost;
import com.calnevo.effect.LuckyEffect;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ExtrasTest {

    /** Opens a chest for each effect of the group; each must tell the player and vanish. */
    private static void runAll(List<LuckyEffect> group) {
        group.forEach(effect -> TestHost.open(effect.id()));
    }

    /**
     * Compares the exact EntityType, so related types are not counted.
     */
    private static long count(ServerPlayer player, EntityType<?> type) {
        return player.level().getAllEntities().stream().filter(e -> e.getType() == type).count();
    }

    @Test
    void positiveExtras() {
        runAll(PositiveExtras.create());
        // TestHost.open returns the player, so the effect's result is read straight off it.
        assertNotNull(TestHost.open("owl_eyes").getEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void negativeExtras() {
        runAll(NegativeExtras.create());
        // Exactly 4, not more, so the world opened here holds none of the zombies that runAll
        // spawned earlier.
        assertEquals(4, count(TestHost.open("zombie_horde"), EntityTypes.ZOMBIE));
    }

    @Test
    void funnyExtras() {
        runAll(FunnyExtras.create());
        // The second argument runs on the player before the chest opens; here it gives the player
        // an iron helmet for the pumpkin to replace.
        ServerPlayer player = TestHost.open("pumpkin_curse",
                p -> p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET)));
        assertSame(Items.CARVED_PUMPKIN, player.getItemBySlot(EquipmentSlot.HEAD).getItem());
        // The helmet it replaced is given back, not lost.
        assertSame(Items.IRON_HELMET, player.getInventory().getItem(0).getItem());
    }

    @Test
    void gearExtras() {
        runAll(GearExtras.create());
        // The boots go to inventory slot 0, not to the feet, and are enchanted.
        assertTrue(TestHost.open("op_netherite_boots").getInventory().getItem(0).isEnchanted());
    }

    @Test
    void weaponizedExtras() {
        runAll(WeaponizedExtras.create());
        // Exactly three pillagers for the patrol.
        assertEquals(3, count(TestHost.open("pillager_patrol"), EntityTypes.PILLAGER));
        // Under a roof where the anvils would spawn, none does and the roof stays whole.
        Iterable<BlockPos> roof = BlockPos.betweenClosed(new BlockPos(-3, 76, -3), new BlockPos(3, 76, 3));
        // Before the chest opens, the callback fills a 7 by 7 stone layer at y 76 from x and z -3
        // to 3.
        ServerPlayer player = TestHost.open("anvil_rain",
                p -> roof.forEach(pos -> p.level().setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL)));
        assertEquals(0, count(player, EntityTypes.FALLING_BLOCK));
        // Each of the 49 roof blocks is still stone afterwards.
        roof.forEach(pos -> assertSame(Blocks.STONE, player.level().getBlockState(pos).getBlock()));
    }

    @Test
    void menagerieExtras() {
        runAll(MenagerieExtras.create());
        ServerPlayer player = TestHost.open("horse_stable");
        // One horse is spawned and the saddle goes to inventory slot 0.
        assertEquals(1, count(player, EntityTypes.HORSE));
        assertSame(Items.SADDLE, player.getInventory().getItem(0).getItem());
    }

    @Test
    void creativeExtras() {
        runAll(CreativeExtras.create());
        assertNotNull(TestHost.open("aurora_veil").getEffect(MobEffects.REGENERATION));
    }

    @Test
    void cosmicEffects() {
        runAll(CosmicEffects.create());
        // The creeper head is expected two blocks from the chest along z, at the chest's own
        // height.
        BlockPos head = TestHost.CHEST.offset(0, 0, 2);
        assertSame(Blocks.CREEPER_HEAD, TestHost.open("sentient_block").level().getBlockState(head).getBlock());
    }

    @Test
    void findGroundWalksDownToTheFirstFloor() {
        ServerLevel level = TestHost.world().level();
        BlockPos onFloor = new BlockPos(3, 64, 3);
        // Starting on the floor, the same position comes back: the air block at y 64 resting on
        // stone at y 63.
        assertEquals(onFloor, ExtrasUtil.findGround(level, onFloor, 8));
        // Starting five blocks higher, at y 69, it walks down to y 64.
        assertEquals(onFloor, ExtrasUtil.findGround(level, onFloor.above(5), 8));
        // Past the edge of the floor nothing is found, so it stops maxDepth blocks down.
        assertEquals(new BlockPos(40, 56, 0), ExtrasUtil.findGround(level, new BlockPos(40, 64, 0), 8));
    }

    @Test
    void placeIfAirAndFallNeverReplaceABlock() {
        ServerLevel level = TestHost.world().level();
        BlockPos air = new BlockPos(3, 64, 3);
        // Placing into air succeeds, while the stone block below is refused and left as stone.
        assertTrue(ExtrasUtil.placeIfAir(level, air, Blocks.POPPY.defaultBlockState()));
        assertFalse(ExtrasUtil.placeIfAir(level, air.below(), Blocks.POPPY.defaultBlockState()));
        assertSame(Blocks.POPPY, level.getBlockState(air).getBlock());
        assertSame(Blocks.STONE, level.getBlockState(air.below()).getBlock());
        // Drops sand at the centre of that stone block, which is still stone afterwards.
        ExtrasUtil.fall(level, 3.5, 63.5, 3.5, Blocks.SAND.defaultBlockState());
        assertSame(Blocks.STONE, level.getBlockState(air.below()).getBlock());
    }
}
