/* Host stand-in for Minecraft's DamageSources (no game here): the level's damage kinds. */
package net.minecraft.world.damagesource;

public final class DamageSources {

    public DamageSource magic() {
        return new DamageSource("magic");
    }
}
