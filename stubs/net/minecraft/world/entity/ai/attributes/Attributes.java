/* Host stand-in for Minecraft's Attributes (no game here): the attributes the mod changes. */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {

    public static final Holder<Attribute> SCALE = Holder.direct(new Attribute("scale"));

    private Attributes() {
    }
}
