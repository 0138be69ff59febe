/* Host stand-in for Minecraft's EntitySpawnReason (no game here): why an entity was created. */
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    MOB_SUMMONED
}
