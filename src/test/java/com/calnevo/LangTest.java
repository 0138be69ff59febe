/*
 * Checks that the English language file holds exactly the fixed block, tab and tooltip keys plus
 * one calnevo.effect.<id> key for each effect from LuckyEffects.all(), and that no line is blank.
 */
package com.calnevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffects;
import com.calnevo.example.LuckyChestExample;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class LangTest {

    @Test
    void everyKeyTheCodeNamesHasAnEnglishLine() throws Exception {
        Map<String, String> lang = LuckyChestExample.readJson("/assets/calnevo/lang/en_us.json",
                new TypeToken<Map<String, String>>() { });
        Set<String> keys = new TreeSet<>(Set.of("block.calnevo.luckychest", "block.calnevo.luckychest_bad",
                "block.calnevo.luckychest_good", "itemGroup.calnevo", "calnevo.tooltip.unlucky", "calnevo.tooltip.very_lucky"));
        for (LuckyEffect effect : LuckyEffects.all()) {
            keys.add("calnevo.effect." + effect.id());
        }
        // Comparing whole sets catches both directions: a key the code names but the file lacks,
        // and a file key that no code names.
        assertEquals(keys, new TreeSet<>(lang.keySet()));
        lang.forEach((key, line) -> assertFalse(line.isBlank(), key));
    }
}
