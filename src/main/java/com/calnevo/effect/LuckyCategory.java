package com.calnevo.effect;

import net.minecraft.ChatFormatting;

/**
 * How an effect feels to the player. Also decides which chest variants can roll it and
 * the colour of the chat message announcing it.
 */
public enum LuckyCategory {
    /**
     * The colour styles the chat line announcing an effect of this category.
     */
    NEUTRAL(ChatFormatting.LIGHT_PURPLE),
    LUCKY(ChatFormatting.GREEN),
    UNLUCKY(ChatFormatting.RED);

    private final ChatFormatting color;

    LuckyCategory(ChatFormatting color) {
        this.color = color;
    }

    public ChatFormatting color() {
        return this.color;
    }
}
