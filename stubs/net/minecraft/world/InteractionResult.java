/* Host stand-in for Minecraft's InteractionResult (no game here): how a click was handled. */
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
