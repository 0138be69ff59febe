/* Host stand-in for Minecraft's Attribute (no game here): an attribute's name. */
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
