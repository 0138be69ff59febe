/* Host stand-in for Minecraft's SimpleParticleType (no game here): a particle's id; nothing is drawn. */
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
