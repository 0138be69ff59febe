package com.calnevo.block;

import com.calnevo.effect.LuckyCategory;

import net.minecraft.ChatFormatting;

/**
 * Identifies which chest type a block/block-entity belongs to, which decides which
 * effects it may trigger and (cosmetically) its name colour.
 */
public enum LuckyChestVariant {
    /** The base chest — all effects, plain name. */
    ALL(null),
    /** Bad-luck variant — no lucky effects, red name. */
    NEGATIVE_ONLY(ChatFormatting.RED),
    /** Good-luck variant — no unlucky effects, green name. */
    POSITIVE_ONLY(ChatFormatting.GREEN);

    private final ChatFormatting nameColor;

    LuckyChestVariant(ChatFormatting nameColor) {
        this.nameColor = nameColor;
    }

    /** Text colour for this variant's name, or null to keep the default name. */
    public ChatFormatting nameColor() {
        return this.nameColor;
    }

    /** Whether this variant is allowed to trigger an effect of the given category. */
    public boolean accepts(LuckyCategory category) {
        return switch (this) {
            case ALL -> true;
            // NEGATIVE_ONLY still allows NEUTRAL effects, and POSITIVE_ONLY does too; each
            // excludes only the opposite category.
            case NEGATIVE_ONLY -> category != LuckyCategory.LUCKY;
            case POSITIVE_ONLY -> category != LuckyCategory.UNLUCKY;
        };
    }
}
