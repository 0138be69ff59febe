/* Host stand-in for Minecraft's AttributeInstance (no game here): an entity's attribute; sizes are not simulated, so modifiers are not kept. */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public final class AttributeInstance {

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
    }

    public void removeModifier(Identifier id) {
    }
}
