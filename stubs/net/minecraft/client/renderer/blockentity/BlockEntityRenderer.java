/* Host stand-in for Minecraft's BlockEntityRenderer (no game here): draws a block entity; nothing is drawn. */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * No render method here, unlike Minecraft's.
 */
public interface BlockEntityRenderer<T extends BlockEntity> {
}
