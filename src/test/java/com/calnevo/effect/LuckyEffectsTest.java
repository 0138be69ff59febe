/*
 * Checks LuckyEffects.select by drawing many times with a fixed seed. Each chest variant must draw
 * only effects whose category it accepts, and both restricted variants must still draw neutral
 * ones. Every accepted effect must come up at about the same rate. Ids must be unique across
 * LuckyEffects.all(). The draw helper is shared by the first two tests.
 */
package com.calnevo.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevo.block.LuckyChestVariant;
import com.calnevo.effect.extras.NegativeExtras;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class LuckyEffectsTest {

    /** Draws 200 times the pool size and counts each effect. */
    private static Map<LuckyEffect, Integer> draw(LuckyChestVariant variant) {
        // Seed 42 makes every run draw the same sequence, so the counting bounds below give the
        // same result each time.
        RandomSource random = RandomSource.create(42);
        // The pool is the number of effects whose category the variant accepts; pool * 200 draws
        // gives each about 200 under a uniform pick, e.g. a pool of 40 means 8000 draws.
        long pool = LuckyEffects.all().stream().filter(e -> variant.accepts(e.category())).count();
        Map<LuckyEffect, Integer> counts = new HashMap<>();
        for (int i = 0; i < pool * 200; i++) {
            // merge starts an effect at 1 the first time it is drawn and adds 1 on every later
            // draw.
            counts.merge(LuckyEffects.select(variant, random), 1, Integer::sum);
        }
        return counts;
    }

    @Test
    void eachVariantRollsOnlyTheEffectsItAllows() {
        Map<LuckyEffect, Integer> bad = draw(LuckyChestVariant.NEGATIVE_ONLY);
        Map<LuckyEffect, Integer> good = draw(LuckyChestVariant.POSITIVE_ONLY);

        // The bad chest never yields a LUCKY effect and the good chest never an UNLUCKY one, while
        // both still draw NEUTRAL ones.
        assertTrue(bad.keySet().stream().noneMatch(e -> e.category() == LuckyCategory.LUCKY));
        assertTrue(good.keySet().stream().noneMatch(e -> e.category() == LuckyCategory.UNLUCKY));
        assertTrue(bad.keySet().stream().anyMatch(e -> e.category() == LuckyCategory.NEUTRAL));
        assertTrue(good.keySet().stream().anyMatch(e -> e.category() == LuckyCategory.NEUTRAL));

        // Ids from NegativeExtras must show up among the bad chest's draws and never among the
        // good chest's.
        Set<String> negative = new HashSet<>();
        NegativeExtras.create().forEach(e -> negative.add(e.id()));
        assertTrue(bad.keySet().stream().anyMatch(e -> negative.contains(e.id())));
        assertFalse(good.keySet().stream().anyMatch(e -> negative.contains(e.id())));
    }

    @Test
    void everyAllowedEffectIsEquallyLikely() {
        // About 200 draws each; a uniform pick keeps every count well inside 100..300.
        for (LuckyChestVariant variant : LuckyChestVariant.values()) {
            Map<LuckyEffect, Integer> counts = draw(variant);
            long allowed = LuckyEffects.all().stream().filter(e -> variant.accepts(e.category())).count();
            // The map holds only effects that were drawn, so an equal size means every allowed
            // effect came up at least once; the variant name labels the failure.
            assertEquals(allowed, counts.size(), variant.name());
            counts.forEach((effect, count) -> assertTrue(count > 100 && count < 300, effect.id() + ": " + count));
        }
    }

    @Test
    void everyEffectIdIsUnique() {
        List<String> ids = LuckyEffects.all().stream().map(LuckyEffect::id).toList();
        // A repeated id collapses in the HashSet, making its size smaller than the list's.
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }
}
