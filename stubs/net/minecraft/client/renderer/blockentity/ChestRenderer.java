/* Host stand-in for Minecraft's ChestRenderer (no game here): the chest model drawn with a texture; nothing is drawn. */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ChestRenderer<T extends ChestBlockEntity> implements BlockEntityRenderer<T> {

    public ChestRenderer(BlockEntityRendererProvider.Context context) {
    }

    /** The texture the chest is drawn with. */
    public Identifier getTexture(T blockEntity) {
        // Fixed here; Minecraft's varies by chest kind.
        return Identifier.withDefaultNamespace("entity/chest/normal");
    }
}
