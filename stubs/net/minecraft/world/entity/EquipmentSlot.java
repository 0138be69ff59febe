/* Host stand-in for Minecraft's EquipmentSlot (no game here): the slots worn items go in. */
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * Only HEAD; Minecraft also has hand and armour slots.
     */
    HEAD
}
