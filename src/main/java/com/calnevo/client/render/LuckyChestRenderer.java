package com.calnevo.client.render;

import com.calnevo.blockentity.LuckyChestBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.resources.Identifier;

/**
 * Draws a lucky chest like a vanilla chest, but with the variant's own texture.
 */
public class LuckyChestRenderer extends ChestRenderer<LuckyChestBlockEntity> {

    private final Identifier texture;

    public LuckyChestRenderer(BlockEntityRendererProvider.Context context, Identifier texture) {
        super(context);
        this.texture = texture;
    }

    /**
     * Every chest of this renderer gets the same texture. The block entity is never read, so it
     * may be null.
     */
    @Override
    public Identifier getTexture(LuckyChestBlockEntity blockEntity) {
        return this.texture;
    }
}
