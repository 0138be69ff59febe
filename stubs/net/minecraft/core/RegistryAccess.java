/* Host stand-in for Minecraft's RegistryAccess (no game here): handed to enchanting, holds nothing. */
package net.minecraft.core;

/**
 * Holds no registries, unlike Minecraft's.
 */
public final class RegistryAccess {
}
