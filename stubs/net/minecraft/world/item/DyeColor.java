/* Host stand-in for Minecraft's DyeColor (no game here): the dye colours the mod uses. */
package net.minecraft.world.item;

public enum DyeColor {
    RED, YELLOW, LIME, BLUE, PURPLE, MAGENTA
}
