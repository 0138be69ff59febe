/* Host stand-in for Minecraft's MutableComponent (no game here): a chat text whose colour can be set. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {

    private final String text;
    private ChatFormatting color;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        // Any formatting, even a non-colour one, becomes the colour here; Minecraft sets the
        // colour only for colour formats.
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        return this.text;
    }

    @Override
    public ChatFormatting getColor() {
        return this.color;
    }
}
