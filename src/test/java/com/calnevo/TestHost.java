package com.calnevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.calnevo.block.LuckyChestVariant;
import com.calnevo.blockentity.LuckyChestBlockEntity;
import com.calnevo.effect.LuckyEffect;
import com.calnevo.effect.LuckyEffectManager;
import com.calnevo.effect.LuckyEffects;
import com.calnevo.example.LuckyChestExample;
import com.calnevo.registry.ModBlocks;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** The example's host, loaded once for all tests, and the steps the tests share. */
public final class TestHost {

    /**
     * The same position the example uses, so its click helper hits the chest.
     */
    public static final BlockPos CHEST = LuckyChestExample.CHEST_POS;

    private static String loadLog;

    private TestHost() {
    }

    /** Loads the mod through its fabric.mod.json on first use; returns what it logged meanwhile. */
    public static synchronized String load() {
        // Synchronized, so the mod loads only once even when tests run in parallel. Later calls
        // return the same log.
        if (loadLog == null) {
            PrintStream err = System.err;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            // Standard error is captured for the log and restored in finally, even if loading
            // throws.
            System.setErr(new PrintStream(log, true));
            try {
                LuckyChestExample.loadMod();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                System.setErr(err);
            }
            // If loading threw, loadLog stays null and the next call tries again.
            loadLog = log.toString();
        }
        return loadLog;
    }

    /** A fresh server with the stone floor and one player, the mod loaded. */
    public static ServerPlayer world() {
        load();
        return LuckyChestExample.createWorld(0);
    }

    public static LuckyChestBlockEntity placeChest(ServerPlayer player, Block chest) {
        player.level().setBlock(CHEST, chest.defaultBlockState(), Block.UPDATE_ALL);
        // The cast fails if the placed block has no lucky chest block entity.
        return (LuckyChestBlockEntity) player.level().getBlockEntity(CHEST);
    }

    /** Seeds the level so the next chest opened in it rolls this effect on the base chest. */
    public static void rollNext(ServerLevel level, LuckyEffect wanted) {
        // Up to a million seeds are tried. This holds only for the base chest, and only if nothing
        // else draws from the level's random between here and the click.
        for (long seed = 0; seed < 1_000_000; seed++) {
            RandomSource random = RandomSource.create(seed);
            // Opening the lid draws the sound's pitch before the effect is picked.
            random.nextFloat();
            if (LuckyEffects.select(LuckyChestVariant.ALL, random) == wanted) {
                level.getRandom().setSeed(seed);
                return;
            }
        }
        fail("no seed rolls " + wanted.id());
    }

    public static LuckyEffect effect(String id) {
        return LuckyEffects.all().stream().filter(e -> e.id().equals(id)).findFirst()
                .orElseThrow(() -> new AssertionError("no effect " + id));
    }

    /**
     * Ticks the server until the chest block is gone and returns how many ticks that took. Then it
     * ticks on past the longest open time, so a chest that an effect removed early leaves nothing
     * scheduled behind for the next world.
     */
    public static int tickUntilGone(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        ServerLevel level = server.overworld();
        int gone = 0;
        // gone is the first tick the position is air. It stays 0 if that never happens within 2000
        // ticks.
        for (int tick = 1; tick <= 2000 && gone == 0; tick++) {
            server.tickServer();
            gone = level.getBlockState(CHEST).isAir() ? tick : 0;
        }
        // && binds tighter than ||. The loop always runs through game time 600, then keeps going
        // while tasks remain at the chest, but never past 4000.
        while (level.getGameTime() <= 600 || LuckyEffectManager.hasActiveTasks(Level.OVERWORLD, CHEST)
                && level.getGameTime() < 4000) {
            server.tickServer();
        }
        // fail throws; its generic return type only lets it fit the int expression.
        return gone > 0 ? gone : fail("the chest never vanished");
    }

    /**
     * Opens a base chest by right-click in a fresh world with the given effect rolled, checks that
     * the player is told of it, and runs the server until the chest is gone.
     */
    public static ServerPlayer open(String id) {
        return open(id, player -> { });
    }

    /** The same, with the world made ready by setup before the chest is placed. */
    public static ServerPlayer open(String id, Consumer<ServerPlayer> setup) {
        ServerPlayer player = world();
        // Setup runs before rollNext, so anything it draws from the level's random is overwritten
        // by the seed.
        setup.accept(player);
        placeChest(player, ModBlocks.LUCKY_CHEST);
        rollNext(player.level(), effect(id));
        LuckyChestExample.click(player, CHEST, false);
        // The last chat line must be the rolled effect's key, as the message is sent.
        assertEquals("calnevo.effect." + id, player.getMessages().get(player.getMessages().size() - 1).getString());
        tickUntilGone(player);
        return player;
    }
}
