/* Host stand-in for Minecraft's EnchantmentHelper (no game here): an enchanting pass marks the stack enchanted. */
package net.minecraft.world.item.enchantment;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {

    private EnchantmentHelper() {
    }

    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int levels,
                                        RegistryAccess registries, Optional<?> options) {
        stack.enchant(levels);
        return stack;
    }
}
