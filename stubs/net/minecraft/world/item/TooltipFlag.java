/* Host stand-in for Minecraft's TooltipFlag (no game here): whether advanced tooltips are shown. */
package net.minecraft.world.item;

public interface TooltipFlag {

    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
