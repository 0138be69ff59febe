/* Host stand-in for Minecraft's AttributeInstance (no game here): an entity's attribute with its modifiers by id. */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class AttributeInstance {

    private final double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    /** Adds the modifier, replacing one with the same id. */
    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        this.modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(Identifier id) {
        this.modifiers.remove(id);
    }

    public double getValue() {
        double value = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            value *= 1.0 + modifier.amount();
        }
        return value;
    }
}
