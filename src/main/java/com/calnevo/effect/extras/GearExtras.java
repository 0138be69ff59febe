package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyContext;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.SimpleEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

/**
 * Lucky gear — enchanted equipment, an iron kit, a totem and a few helpful effects.
 * All lucky.
 */
public final class GearExtras {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private GearExtras() {}

    /** Runs {@code passes} rounds of enchanting at {@code levels} levels on {@code stack}. */
    static ItemStack enchant(ServerLevel level, ItemStack stack, int levels, int passes) {
        // With passes of zero or less the stack is returned unchanged.
        for (int i = 0; i < passes; i++) {
            // Books come back as a new enchanted-book stack, so keep the returned one.
            stack = EnchantmentHelper.enchantItem(level.getRandom(), stack, levels, level.registryAccess(), Optional.empty());
        }
        return stack;
    }

    /**
     * One entry is chosen uniformly per roll, so each piece has a 1 in 9 chance.
     */
    private static final Item[] DIAMOND_GEAR = {
            Items.DIAMOND_SWORD, Items.DIAMOND_AXE, Items.DIAMOND_PICKAXE, Items.DIAMOND_SHOVEL,
            Items.DIAMOND_HOE, Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE,
            Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS
    };

    private static void sparkle(LuckyContext c) {
        TotemBurst.of(c).burst();
    }

    /**
     * Returns a new list each call; order follows the add calls.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(opDiamondGear());
        e.add(ironKit());
        e.add(opNetheriteBoots());
        e.add(enchantedGrimoire());
        e.add(totemSpirit());
        e.add(anglerLuck());
        e.add(villageHero());
        e.add(conduitBlessing());
        e.add(xpScholar());
        return e;
    }

    /** A random piece of diamond gear stuffed with enchantments. */
    private static LuckyEffect opDiamondGear() {
        return new SimpleEffect("op_diamond_gear", LuckyCategory.LUCKY, 80, (c) -> {
            Item gear = DIAMOND_GEAR[c.random().nextInt(DIAMOND_GEAR.length)];
            // Two passes at level 30 stack a second round of enchantments onto the first.
            ItemStack stack = enchant(c.level(), new ItemStack(gear), 30, 2);
            c.giveOrDrop(stack);
            sparkle(c);
            // A null player argument makes the sound audible to all nearby players, the opener
            // included.
            c.level().playSound(null, c.pos(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.4F, 0.8F);
        });
    }

    /** A plain but reliable iron starter kit. */
    private static LuckyEffect ironKit() {
        return new SimpleEffect("iron_kit", LuckyCategory.LUCKY, 60, (c) -> {
            for (Item item : new Item[]{Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS,
                    Items.IRON_BOOTS, Items.IRON_SWORD, Items.IRON_PICKAXE, Items.IRON_AXE, Items.IRON_SHOVEL}) {
                c.giveOrDrop(new ItemStack(item));
            }
        });
    }

    /** Netherite boots so enchanted they practically walk you home. */
    private static LuckyEffect opNetheriteBoots() {
        return new SimpleEffect("op_netherite_boots", LuckyCategory.LUCKY, 100, (c) -> {
            // Four passes at level 30 give the most enchanting passes of any item here.
            ItemStack boots = enchant(c.level(), new ItemStack(Items.NETHERITE_BOOTS), 30, 4);
            c.giveOrDrop(boots);
            TotemBurst.of(c).burst();
            c.level().playSound(null, c.pos(), SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.PLAYERS, 1.4F, 0.7F);
        });
    }

    /** A grimoire crammed with useful enchantments. */
    private static LuckyEffect enchantedGrimoire() {
        return new SimpleEffect("enchanted_grimoire", LuckyCategory.LUCKY, 60, (c) -> {
            // A plain book becomes an enchanted book through enchant, which is why its return
            // value is kept.
            ItemStack book = enchant(c.level(), new ItemStack(Items.BOOK), 25, 3);
            c.giveOrDrop(book);
        });
    }

    /** A totem of undying, bestowed with favour. */
    private static LuckyEffect totemSpirit() {
        return new SimpleEffect("totem_spirit", LuckyCategory.LUCKY, 60, (c) -> {
            c.giveOrDrop(new ItemStack(Items.TOTEM_OF_UNDYING));
            // Amplifier 1 is Regeneration II, for 100 ticks, that is 5 seconds.
            c.player().addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1));
            TotemBurst.of(c).burst();
        });
    }

    /** An enchanted fishing rod plus Luck for five minutes. */
    private static LuckyEffect anglerLuck() {
        return new SimpleEffect("angler_luck", LuckyCategory.LUCKY, 50, (c) -> {
            ItemStack rod = enchant(c.level(), new ItemStack(Items.FISHING_ROD), 25, 1);
            c.giveOrDrop(rod);
            // 6000 ticks is five minutes at 20 ticks per second.
            c.player().addEffect(new MobEffectInstance(MobEffects.LUCK, 6000, 0));
        });
    }

    /** You are hailed as Hero of the Village for five minutes. */
    private static LuckyEffect villageHero() {
        return new SimpleEffect("village_hero", LuckyCategory.LUCKY, 40, (c) ->
                c.player().addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 6000, 0)));
    }

    /** Conduit Power and Water Breathing for two minutes. */
    private static LuckyEffect conduitBlessing() {
        return new SimpleEffect("conduit_blessing", LuckyCategory.LUCKY, 40, (c) -> {
            // 2400 ticks is two minutes.
            c.player().addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 2400, 0));
            c.player().addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 2400, 0));
        });
    }

    /** XP, handed straight to you. */
    private static LuckyEffect xpScholar() {
        return new SimpleEffect("xp_scholar", LuckyCategory.LUCKY, 40, (c) -> {
            // Five levels go directly to the player; the 50 experience points also drop as orbs at
            // the centre.
            c.player().giveExperienceLevels(5);
            ExperienceOrb.award(c.level(), c.center(), 50);
        });
    }

    /** Keeps the burst logic in one place. */
    private static final class TotemBurst {
        private final LuckyContext context;

        private TotemBurst(LuckyContext context) {
            this.context = context;
        }

        static TotemBurst of(LuckyContext context) {
            return new TotemBurst(context);
        }

        /**
         * Thirty totem particles half a block above the centre, spread 0.6 across and 0.8 up.
         */
        void burst() {
            Vec3 center = context.center();
            context.level().sendParticles(ParticleTypes.TOTEM_OF_UNDYING, center.x, center.y + 0.5, center.z,
                    30, 0.6, 0.8, 0.6, 0.12);
        }
    }
}
