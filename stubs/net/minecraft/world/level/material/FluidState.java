/* Host stand-in for Minecraft's FluidState (no game here): only whether a position holds fluid. */
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
}
