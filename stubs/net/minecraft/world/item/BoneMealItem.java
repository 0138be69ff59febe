/* Host stand-in for Minecraft's BoneMealItem (no game here): plant growth is not simulated, so nothing grows. */
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class BoneMealItem {

    private BoneMealItem() {
    }

    /** Reports that nothing grew. */
    public static boolean growCrop(ItemStack stack, Level level, BlockPos pos) {
        return false;
    }
}
