/* Host stand-in for Minecraft's InteractionHand (no game here): the hand a player acts with. */
package net.minecraft.world;

public enum InteractionHand {
    /**
     * Only the main hand; Minecraft also has OFF_HAND.
     */
    MAIN_HAND
}
