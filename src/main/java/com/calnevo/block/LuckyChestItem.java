/*
 * Block item for a lucky chest variant. Its name is the block's translation, coloured with the
 * variant's nameColor, and its tooltip gets one coloured line for the bad-luck and good-luck
 * variants.
 */
package com.calnevo.block;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/**
 * Block item that adds the variant's tooltip line and colours its name.
 */
public class LuckyChestItem extends BlockItem {

    private final LuckyChestVariant variant;

    public LuckyChestItem(Block block, Item.Properties properties, LuckyChestVariant variant) {
        super(block, properties);
        this.variant = variant;
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is built from the description id so the variant colour can be applied to it.
        // ALL has a null colour and keeps the unstyled name.
        MutableComponent name = Component.translatable(this.getDescriptionId());
        if (this.variant.nameColor() != null) {
            name = name.withStyle(this.variant.nameColor());
        }
        return name;
    }

    @Override
    public void appendHoverText(ItemStack stack,
                                TooltipContext context,
                                TooltipDisplay display,
                                Consumer<Component> tooltip,
                                TooltipFlag flag) {
        // Each variant is handled here. ALL adds nothing, so the base chest shows only its name
        // with no extra line.
        switch (this.variant) {
            case NEGATIVE_ONLY -> tooltip.accept(Component.translatable("calnevo.tooltip.unlucky").withStyle(ChatFormatting.RED));
            case POSITIVE_ONLY -> tooltip.accept(Component.translatable("calnevo.tooltip.very_lucky").withStyle(ChatFormatting.GREEN));
            case ALL -> { }
        }
    }
}
