/* Host stand-in for Minecraft's MobEffect (no game here): a potion effect's name; effects are not applied over time. */
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
