/* Host stand-in for Minecraft's ItemStack (no game here): an item, a count, and whether it was enchanted. */
package net.minecraft.world.item;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int enchantmentLevels;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public int getMaxStackSize() {
        // Always 64; Minecraft uses the item's own limit, 1 for tools.
        return 64;
    }

    /** Same item and same enchanting, so the two could share a slot. */
    public boolean isSameItem(ItemStack other) {
        return this.item == other.item && this.enchantmentLevels == other.enchantmentLevels;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(this.item, count);
        copy.enchantmentLevels = this.enchantmentLevels;
        return copy;
    }

    /** Records an enchanting pass; which enchantments it would give is not simulated. */
    public void enchant(int levels) {
        this.enchantmentLevels += levels;
    }

    public boolean isEnchanted() {
        return this.enchantmentLevels > 0;
    }
}
