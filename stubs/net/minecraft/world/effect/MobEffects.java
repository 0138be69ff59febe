/* Host stand-in for Minecraft's MobEffects (no game here): the potion effects the mod gives, by name. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {

    /**
     * Each effect is a bare name in a direct holder, with no category, colour or attribute
     * changes, unlike Minecraft's registered effects.
     */
    public static final Holder<MobEffect> ABSORPTION = Holder.direct(new MobEffect("absorption"));
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect("blindness"));
    public static final Holder<MobEffect> CONDUIT_POWER = Holder.direct(new MobEffect("conduit_power"));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect("darkness"));
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect("fire_resistance"));
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect("glowing"));
    public static final Holder<MobEffect> HASTE = Holder.direct(new MobEffect("haste"));
    public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = Holder.direct(new MobEffect("hero_of_the_village"));
    public static final Holder<MobEffect> HUNGER = Holder.direct(new MobEffect("hunger"));
    public static final Holder<MobEffect> INVISIBILITY = Holder.direct(new MobEffect("invisibility"));
    public static final Holder<MobEffect> JUMP_BOOST = Holder.direct(new MobEffect("jump_boost"));
    public static final Holder<MobEffect> LEVITATION = Holder.direct(new MobEffect("levitation"));
    public static final Holder<MobEffect> LUCK = Holder.direct(new MobEffect("luck"));
    public static final Holder<MobEffect> MINING_FATIGUE = Holder.direct(new MobEffect("mining_fatigue"));
    public static final Holder<MobEffect> NAUSEA = Holder.direct(new MobEffect("nausea"));
    public static final Holder<MobEffect> NIGHT_VISION = Holder.direct(new MobEffect("night_vision"));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect("poison"));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("regeneration"));
    public static final Holder<MobEffect> RESISTANCE = Holder.direct(new MobEffect("resistance"));
    public static final Holder<MobEffect> SLOWNESS = Holder.direct(new MobEffect("slowness"));
    public static final Holder<MobEffect> SLOW_FALLING = Holder.direct(new MobEffect("slow_falling"));
    public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect("speed"));
    public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect("strength"));
    public static final Holder<MobEffect> WATER_BREATHING = Holder.direct(new MobEffect("water_breathing"));
    public static final Holder<MobEffect> WEAKNESS = Holder.direct(new MobEffect("weakness"));
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect("wither"));

    private MobEffects() {
    }
}
