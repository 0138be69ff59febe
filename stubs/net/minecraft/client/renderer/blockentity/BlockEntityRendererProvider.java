/* Host stand-in for Minecraft's BlockEntityRendererProvider (no game here): makes a renderer when the client loads. */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {

    BlockEntityRenderer<T> create(Context context);

    /** What the client hands to renderers (models, fonts); empty here. */
    final class Context {
    }
}
