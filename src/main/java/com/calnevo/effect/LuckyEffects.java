/*
 * Holds every lucky chest effect in one immutable list, built once when the class loads. The list
 * holds the core effect classes first, followed by each extras group's create() list. select
 * filters that list by the chest variant's accepts check on each effect's category, then returns
 * one survivor at random, giving each allowed effect an equal chance.
 */
package com.calnevo.effect;

import com.calnevo.block.LuckyChestVariant;
import com.calnevo.effect.extras.CosmicEffects;
import com.calnevo.effect.extras.CreativeExtras;
import com.calnevo.effect.extras.FunnyExtras;
import com.calnevo.effect.extras.GearExtras;
import com.calnevo.effect.extras.MenagerieExtras;
import com.calnevo.effect.extras.NegativeExtras;
import com.calnevo.effect.extras.PositiveExtras;
import com.calnevo.effect.extras.WeaponizedExtras;
import com.calnevo.effect.impl.BlessingPotionsEffect;
import com.calnevo.effect.impl.ChickenPartyEffect;
import com.calnevo.effect.impl.CursePotionsEffect;
import com.calnevo.effect.impl.EmeraldRewardEffect;
import com.calnevo.effect.impl.ExperienceRewardEffect;
import com.calnevo.effect.impl.ExplosionEffect;
import com.calnevo.effect.impl.FireTrapEffect;
import com.calnevo.effect.impl.FireworkShowEffect;
import com.calnevo.effect.impl.HealingEffect;
import com.calnevo.effect.impl.HostileMobSpawnEffect;
import com.calnevo.effect.impl.JackpotEffect;
import com.calnevo.effect.impl.KnockbackLaunchEffect;
import com.calnevo.effect.impl.LevitationEffect;
import com.calnevo.effect.impl.LightningStrikeEffect;
import com.calnevo.effect.impl.PartyParticlesEffect;
import com.calnevo.effect.impl.RandomDamageEffect;
import com.calnevo.effect.impl.TeleportEffect;
import com.calnevo.effect.impl.TreasureItemsEffect;
import com.calnevo.effect.impl.TreasureRainEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

/**
 * Registry of every lucky chest effect. Order is just for enumeration; selection is random.
 */
public final class LuckyEffects {

    /**
     * Effect instances are created once and shared by every chest that selects them. Per-trigger
     * data reaches them through the LuckyContext passed to execute.
     */
    private static final List<LuckyEffect> EFFECTS = buildRegistry();

    private static List<LuckyEffect> buildRegistry() {
        List<LuckyEffect> all = new ArrayList<>();

        // Core effects.
        all.add(new TreasureItemsEffect());
        all.add(new EmeraldRewardEffect());
        all.add(new ExperienceRewardEffect());
        all.add(new HealingEffect());
        all.add(new BlessingPotionsEffect());
        all.add(new TreasureRainEffect());
        all.add(new FireworkShowEffect());
        all.add(new JackpotEffect());
        all.add(new RandomDamageEffect());
        all.add(new CursePotionsEffect());
        all.add(new KnockbackLaunchEffect());
        all.add(new FireTrapEffect());
        all.add(new HostileMobSpawnEffect());
        all.add(new LightningStrikeEffect());
        all.add(new ExplosionEffect());
        all.add(new ChickenPartyEffect());
        all.add(new PartyParticlesEffect());
        all.add(new TeleportEffect());
        all.add(new LevitationEffect());

        // Extras by category.
        all.addAll(PositiveExtras.create());
        all.addAll(NegativeExtras.create());
        all.addAll(FunnyExtras.create());
        all.addAll(GearExtras.create());
        all.addAll(WeaponizedExtras.create());
        all.addAll(MenagerieExtras.create());
        all.addAll(CreativeExtras.create());
        all.addAll(CosmicEffects.create());

        // The copy is immutable, so all() can hand out the same list. An effect added twice would
        // count twice in selection.
        return List.copyOf(all);
    }

    private LuckyEffects() {
    }

    public static List<LuckyEffect> all() {
        return EFFECTS;
    }

    /** Picks one effect allowed on the given variant, uniformly at random. */
    public static LuckyEffect select(LuckyChestVariant variant, RandomSource random) {
        // The pool is filtered again on each call. For example, a NEGATIVE_ONLY chest drops every
        // LUCKY effect and keeps the NEUTRAL and UNLUCKY ones.
        List<LuckyEffect> pool = EFFECTS.stream()
                .filter(effect -> variant.accepts(effect.category()))
                .toList();
        // With n allowed effects, each has a chance of 1/n, for example 1/20 for a pool of 20. The
        // pool needs at least one effect so that nextInt gets a positive bound.
        return pool.get(random.nextInt(pool.size()));
    }
}
