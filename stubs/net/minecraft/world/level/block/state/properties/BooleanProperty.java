/* Host stand-in for Minecraft's BooleanProperty (no game here): a named on/off block property. */
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
