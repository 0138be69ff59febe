package com.calnevo.effect.extras;

import com.calnevo.effect.LuckyCategory;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.SimpleEffect;
import com.calnevo.effect.TickableEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;

/** 5 unlucky extra effects, the counterpart of {@link PositiveExtras}. */
public final class NegativeExtras {

    private NegativeExtras() {
    }

    /**
     * Builds the full unlucky list in a fixed order; each call creates fresh effects in a new,
     * mutable list.
     */
    public static List<LuckyEffect> create() {
        List<LuckyEffect> e = new ArrayList<>();
        e.add(zombieHorde());
        e.add(skeletonSnipers());
        e.add(heavyLimbs());
        e.add(hungerPangs());
        e.add(spiderAmbush());
        return e;
    }

    private static LuckyEffect zombieHorde() {
        return new SimpleEffect("zombie_horde", LuckyCategory.UNLUCKY, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.ZOMBIE, 4));
    }

    private static LuckyEffect skeletonSnipers() {
        return new SimpleEffect("skeleton_snipers", LuckyCategory.UNLUCKY, 60,
                                context -> SpawnHelper.spawnAround(context, EntityTypes.SKELETON, 3));
    }

    private static LuckyEffect heavyLimbs() {
        // An open time of 0 asks for no extra time: the effects are applied at once.
        return new SimpleEffect("heavy_limbs", LuckyCategory.UNLUCKY, 0, context -> {
            // Slowness II and Mining Fatigue II, both for 600 ticks (30 seconds).
            context.player().addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 600, 1));
            context.player().addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 600, 1));
        });
    }

    private static LuckyEffect hungerPangs() {
        return new SimpleEffect("hunger_pangs", LuckyCategory.UNLUCKY, 0, context -> {
            // Hunger III drains the food bar quickly; Weakness keeps the player from fighting it off.
            context.player().addEffect(new MobEffectInstance(MobEffects.HUNGER, 400, 2));
            // 400 ticks is 20 seconds. Amplifier 0 is Weakness I.
            context.player().addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 400, 0));
        });
    }

    private static LuckyEffect spiderAmbush() {
        // The same 160 ticks is the open time and the task's length.
        final int duration = 160;
        // Unlike the rabbits, spiders are centred on the player rather than the chest, with no
        // half-block offset. Nothing spawns on ticks where there is no player.
        TickableEffect task = (level, anchor, player, random, elapsed) -> {
            // One spider every 40 ticks gives four over 160 ticks, each within 3 blocks of the
            // player and one block up.
            if (player != null && elapsed % 40 == 0) {
                ExtrasUtil.spawnMob(EntityTypes.SPIDER, level, player.getX() + random.nextInt(7) - 3,
                                    player.getY() + 1, player.getZ() + random.nextInt(7) - 3);
            }
            return true;
        };
        return new SimpleEffect("spider_ambush", LuckyCategory.UNLUCKY, duration,
                                context -> LuckyEffectManager.scheduleTask(context.level(), context.pos(),
                                                                           context.player(), task, duration));
    }
}
