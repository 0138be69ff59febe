/* Host stand-in for Minecraft's SoundSource (no game here): the volume channel of a sound. */
package net.minecraft.sounds;

public enum SoundSource {
    AMBIENT, BLOCKS, HOSTILE, PLAYERS, WEATHER
}
