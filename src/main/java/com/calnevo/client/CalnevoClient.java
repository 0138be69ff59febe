/*
 * Client entry point that gives each of the three lucky chest block entity types its own
 * LuckyChestRenderer. Each renderer is built with a texture identifier in the mod namespace, for
 * example calnevo:entity/chest/luckychest_bad for the bad-luck type.
 */
package com.calnevo.client;

import com.calnevo.Calnevo;
import com.calnevo.client.render.LuckyChestRenderer;
import com.calnevo.registry.ModBlockEntities;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public class CalnevoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each variant renders with its own chest texture.
        BlockEntityRenderers.register(ModBlockEntities.LUCKY_CHEST,
                context -> new LuckyChestRenderer(context, Calnevo.id("entity/chest/luckychest")));
        BlockEntityRenderers.register(ModBlockEntities.LUCKY_CHEST_BAD,
                context -> new LuckyChestRenderer(context, Calnevo.id("entity/chest/luckychest_bad")));
        // Renderers are registered per type, so another variant's entity type would need its own
        // line here.
        BlockEntityRenderers.register(ModBlockEntities.LUCKY_CHEST_GOOD,
                context -> new LuckyChestRenderer(context, Calnevo.id("entity/chest/luckychest_good")));
    }
}
