/* Host stand-in for Minecraft's SoundEvent (no game here): a sound's id; nothing is played. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
