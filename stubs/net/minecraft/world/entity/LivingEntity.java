/* Host stand-in for Minecraft's LivingEntity (no game here): keeps health, potion effects, equipment; effects do not tick. */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {

    private static final float MAX_HEALTH = 20.0F;

    private float health = MAX_HEALTH;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    /**
     * Always 20, while the game reads the entity's max-health attribute.
     */
    public float getMaxHealth() {
        return MAX_HEALTH;
    }

    /**
     * Heals at zero health too; the game skips healing then.
     */
    public void heal(float amount) {
        setHealth(this.health + amount);
    }

    /**
     * Subtracts the full amount and always returns true, skipping the game's armour and
     * invulnerability checks.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        setHealth(this.health - amount);
        return true;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && this.health > 0.0F;
    }

    /** Gives the effect, replacing an active one of the same kind. */
    public boolean addEffect(MobEffectInstance instance) {
        this.effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return this.effects.remove(effect) != null;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.effects.get(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return this.effects;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /**
     * A fresh instance each call, so modifiers are lost; the game returns the entity's own.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return new AttributeInstance();
    }
}
