/* Host stand-in for Minecraft's VoxelShape (no game here): only whether a block has a collision shape. */
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
