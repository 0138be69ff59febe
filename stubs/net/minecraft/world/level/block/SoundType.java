/* Host stand-in for Minecraft's SoundType (no game here): the sounds of a block's material. */
package net.minecraft.world.level.block;

public final class SoundType {

    /**
     * Holds no sounds, unlike Minecraft's.
     */
    public static final SoundType WOOD = new SoundType();
}
