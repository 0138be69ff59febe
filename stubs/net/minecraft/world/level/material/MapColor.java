/* Host stand-in for Minecraft's MapColor (no game here): a block's colour on maps. */
package net.minecraft.world.level.material;

public final class MapColor {

    public static final MapColor WOOD = new MapColor();
}
