/* Host stand-in for Minecraft's AttributeModifier (no game here): a named change to an attribute. */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {

    public enum Operation {
        /** Multiplies the final value by (1 + amount). */
        ADD_MULTIPLIED_TOTAL
    }
}
