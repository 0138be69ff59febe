/* Host stand-in for Minecraft's Item (no game here): an item's description key, name and tooltip hook. */
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {

    private final String descriptionId;

    public Item(Properties properties) {
        this.descriptionId = properties.descriptionId();
    }

    public String getDescriptionId() {
        return this.descriptionId;
    }

    public Component getName(ItemStack stack) {
        // Ignores the stack; the game takes the name from the stack's item-name component.
        return Component.translatable(getDescriptionId());
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {

        private ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** The description key becomes "block.namespace.path" instead of "item.namespace.path". */
        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        String descriptionId() {
            // Slashes in the path are kept, whereas the game turns them into dots.
            return (this.blockPrefix ? "block." : "item.") + this.id.location().namespace() + "." + this.id.location().path();
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
