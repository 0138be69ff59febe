/*
 * Mod entry point. It runs the mod's registration calls in a fixed order and hooks
 * LuckyEffectManager's end-of-tick handler, which later closes and removes opened chests. It also
 * registers a left-click hook so that hitting a lucky chest fires it just as using it does. The
 * static id helper builds identifiers in the mod's namespace.
 */
package com.calnevo;

import com.calnevo.block.LuckyChestBlock;
import com.calnevo.blockentity.LuckyChestBlockEntity;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.registry.ModBlockEntities;
import com.calnevo.registry.ModBlocks;
import com.calnevo.registry.ModCreativeTabs;
import com.calnevo.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Calnevo implements ModInitializer {

    public static final String MOD_ID = "calnevo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.register();
        ModCreativeTabs.register();
        LuckyEffectManager.registerServerTickHandler();
        registerLeftClickTrigger();
        LOGGER.info("Lucky Chests initialized");
    }

    private static void registerLeftClickTrigger() {
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            // Only the server fires the chest, and the client gets PASS; tryTrigger needs a
            // ServerPlayer, so any other attacker is ignored.
            if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.PASS;
            }
            if (!(level.getBlockState(pos).getBlock() instanceof LuckyChestBlock)) {
                return InteractionResult.PASS;
            }
            if (!(level.getBlockEntity(pos) instanceof LuckyChestBlockEntity luckyChest)) {
                return InteractionResult.PASS;
            }
            luckyChest.tryTrigger(serverPlayer);
            // SUCCESS rather than PASS ends further handling of this hit. Repeated hits still
            // reach tryTrigger, but it returns early while the chest is triggered.
            return InteractionResult.SUCCESS;
        });
    }


    /**
     * For example, id("entity/chest/luckychest") gives calnevo:entity/chest/luckychest.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
