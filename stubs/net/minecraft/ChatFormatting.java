/* Host stand-in for Minecraft's ChatFormatting (no game here): the text colours the mod uses. */
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only three of Minecraft's colours.
     */
    GREEN, LIGHT_PURPLE, RED
}
