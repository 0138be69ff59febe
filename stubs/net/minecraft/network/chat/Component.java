/* Host stand-in for Minecraft's Component (no game here): a chat text, literal or a translation key, and its colour. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component {

    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** The literal text, or the translation key: the host's language lookup is not part of the stand-in. */
    String getString();

    /** The colour, or null for the default. */
    ChatFormatting getColor();
}
