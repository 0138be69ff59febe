/* Host stand-in for Minecraft's TooltipDisplay (no game here): which tooltip parts are hidden; none are. */
package net.minecraft.world.item.component;

public final class TooltipDisplay {

    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
