/* Host stand-in for Minecraft's Inventory (no game here): the player's 36 slots. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /**
     * Tops up stacks of the same item, then fills empty slots. The stack keeps what did not fit;
     * returns whether all of it went in.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : this.items) {
            if (!slot.isEmpty() && slot.isSameItem(stack)) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        for (int i = 0; i < this.items.size() && !stack.isEmpty(); i++) {
            if (this.items.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                this.items.set(i, stack.copyWithCount(moved));
                stack.setCount(stack.getCount() - moved);
            }
        }
        return stack.isEmpty();
    }

    public int getContainerSize() {
        // 36 here; Minecraft also counts armour and offhand slots.
        return this.items.size();
    }

    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
    }
}
