/* Host stand-in for Minecraft's DamageSource (no game here): the kind of damage dealt. */
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
