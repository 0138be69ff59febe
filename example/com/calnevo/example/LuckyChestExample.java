/*
 * Runs the mod outside a launcher and prints what a player would see and what one block does when
 * clicked. main parses the arguments, runs the mod's entrypoints through loadMod and builds a
 * floored world with one player through createWorld. It then reports the registered block entity
 * renderers, the creative tab's items with their tooltips, each click's result from click, the
 * ticks until the block at CHEST_POS changes, the chat, and a before-and-after Snapshot diff. The
 * tests reuse loadMod, createWorld, click, readJson and CHEST_POS, so changing how these behave
 * changes what every test sets up.
 */
package com.calnevo.example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Plays the host on the stand-in game: loads the mod through fabric.mod.json, builds a small world,
 * and lets one player click a block.
 * <p>
 * Args: {@code <block id> <use|attack> [clicks] [seed]}
 */
public final class LuckyChestExample {

    /** Where the block goes: on the stone floor, next to the player on its south side. */
    public static final BlockPos CHEST_POS = new BlockPos(0, 64, 1);

    /**
     * Upper bound for the tick loop in main; if the block at CHEST_POS is still the placed block
     * after this many server ticks, the run reports that instead of a tick count.
     */
    private static final int MAX_TICKS = 2000;

    private LuckyChestExample() {
    }

    public static void main(String[] args) throws Exception {
        // Both required arguments are checked before anything loads: fewer than two, or a second
        // argument that is neither "use" nor "attack", ends the process with status 2.
        if (args.length < 2 || !(args[1].equals("use") || args[1].equals("attack"))) {
            System.err.println("usage: <block id> <use|attack> [clicks] [seed]");
            System.exit(2);
        }
        // "calnevo:luckychest use 3 42" gives 3 clicks and seed 42, while "x attack" gives 1 click
        // and seed 0; a non-numeric value throws from parseInt or parseLong, and zero or fewer
        // clicks skips the click loop but still ticks.
        int clicks = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        long seed = args.length > 3 ? Long.parseLong(args[3]) : 0L;

        // The entrypoints run before any registry lookup below, because the block, renderers and
        // creative tab read here are the ones the mod registers.
        loadMod();
        // The world comes first: building its floor is what registers the game's own blocks.
        ServerPlayer player = createWorld(seed);
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(args[0]));
        if (block == null) {
            System.err.println("no such block: " + args[0]);
            System.exit(2);
        }
        // The English keys translate component strings in show; LangTest checks the same file
        // against the keys the code names.
        Map<String, String> lang = readJson("/assets/calnevo/lang/en_us.json", new TypeToken<Map<String, String>>() { });

        System.out.println("== Chest renderers");
        // Each renderer is cast to ChestRenderer, so a registered renderer of another kind would
        // fail the cast; getTexture gets null because the returned texture was fixed when the
        // renderer was built.
        BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).forEach((type, renderer) -> {
            Identifier texture = ((ChestRenderer<?>) renderer).getTexture(null);
            // The texture id maps to a classpath path: an id a:b/c becomes
            // /assets/a/textures/b/c.png, and the line reports whether that file exists.
            String file = "/assets/" + texture.namespace() + "/textures/" + texture.path() + ".png";
            System.out.printf("%s: %s, texture %s (%s)%n", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type),
                    renderer.getClass().getSimpleName(), texture,
                    LuckyChestExample.class.getResource(file) != null ? "on the classpath" : "MISSING");
        });

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("calnevo:main"));
        System.out.println("== Creative tab: " + show(tab.getDisplayName(), lang) + ", icon "
                + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
        // Each display item prints as one line: its translated name, then every tooltip line that
        // appendHoverText hands to the consumer, appended in order with " | tooltip: " between
        // them.
        for (ItemStack stack : tab.getDisplayItems()) {
            StringBuilder line = new StringBuilder(show(stack.getItem().getName(stack), lang));
            Consumer<Component> tooltip = c -> line.append(" | tooltip: ").append(show(c, lang));
            stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, tooltip, TooltipFlag.NORMAL);
            System.out.println("  " + line);
        }

        MinecraftServer server = player.level().getServer();
        ServerLevel level = server.overworld();
        // The block is placed before the first Snapshot so that placing it is not counted among
        // the changes printed at the end.
        level.setBlock(CHEST_POS, block.defaultBlockState(), Block.UPDATE_ALL);
        Snapshot before = new Snapshot(player, server);
        System.out.println("== Placed " + args[0] + " at " + CHEST_POS + "; player at " + player.position());
        // All clicks happen before any server tick, so a second click reaches a chest that is
        // already open.
        for (int i = 1; i <= clicks; i++) {
            System.out.println("click " + i + " (" + args[1] + "): " + click(player, CHEST_POS, args[1].equals("attack")));
        }
        // -1 means not vanished yet. Ticks count from 1, so any recorded value is positive, and
        // the loop stops on the first tick where the position holds anything other than the placed
        // block, air included.
        int vanishedAt = -1;
        for (int tick = 1; tick <= MAX_TICKS && vanishedAt < 0; tick++) {
            server.tickServer();
            if (!level.getBlockState(CHEST_POS).is(block)) {
                vanishedAt = tick;
            }
        }

        System.out.println("== Chat");
        player.getMessages().forEach(m -> System.out.println("  " + show(m, lang)));
        System.out.println("== What changed");
        new Snapshot(player, server).printChangesSince(before);
        System.out.println(vanishedAt > 0 ? "the block vanished at tick " + vanishedAt
                : "the block is still there after " + MAX_TICKS + " ticks");
    }

    /** Reads fabric.mod.json and runs the main, then the client entrypoints it names, as the loader does. */
    public static void loadMod() throws ReflectiveOperationException, IOException {
        // Main entrypoints run before client ones, each list in file order; every named class
        // needs a public no-argument constructor and the matching initializer type, and any
        // reflective failure reaches the caller.
        JsonObject entrypoints = readJson("/fabric.mod.json", TypeToken.get(JsonObject.class)).getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** A server from the seed: a stone floor around the overworld's origin and one player standing on it. */
    public static ServerPlayer createWorld(long seed) {
        MinecraftServer server = new MinecraftServer(seed);
        // A 33 by 33 stone floor at y 63, with x and z from -16 to 16, so the player at (0.5, 64,
        // 0.5) and the block at CHEST_POS (0, 64, 1) stand side by side on it.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                server.overworld().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** A right-click goes to the block state's use, a left-click to the attack callbacks. */
    public static InteractionResult click(ServerPlayer player, BlockPos pos, boolean attack) {
        ServerLevel level = player.level();
        if (attack) {
            // The left-click goes through the Fabric event's combined invoker, so every registered
            // attack listener sees it with the main hand and the top face, and the combined result
            // is returned unchanged.
            return AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, Direction.UP);
        }
        // The use hit is the centre of the block's top face: for (0, 64, 1) it is (0.5, 65, 1.5).
        BlockHitResult hit = new BlockHitResult(Vec3.ZERO.add(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5),
                Direction.UP, pos, false);
        return level.getBlockState(pos).useWithoutItem(level, player, hit);
    }

    /** Reads a JSON file from the classpath, as the loader and the client read the mod's resources. */
    public static <T> T readJson(String resource, TypeToken<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(
                Objects.requireNonNull(LuckyChestExample.class.getResourceAsStream(resource), resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    /** The text as the client shows it: translated through the language file, with its colour. */
    private static String show(Component component, Map<String, String> lang) {
        // The component's string is looked up as a language key and kept as is when the file lacks
        // it; a colour becomes a lowercase prefix, so a red name prints as "[red] " followed by
        // the text.
        String text = lang.getOrDefault(component.getString(), component.getString());
        return component.getColor() == null ? text : "[" + component.getColor().name().toLowerCase() + "] " + text;
    }

    /** What the example reports on: the player, and every level's entities and blocks. */
    private static final class Snapshot {
        /**
         * TreeMaps keep each report sorted by key. Inventory counts are summed over slots, so
         * stacks of 64 and 3 of one unenchanted item give 67, while enchanted stacks are counted
         * under their own " (enchanted)" key.
         */
        final Map<String, Integer> inventory = new TreeMap<>();
        /**
         * The amplifier is zero-based, so amplifier 1 is reported as level 2.
         */
        final Map<String, String> effects = new TreeMap<>();
        final float health;
        final String where;
        final Map<String, Integer> entities = new TreeMap<>();
        final Map<String, Object> blocks = new TreeMap<>();

        Snapshot(ServerPlayer player, MinecraftServer server) {
            Inventory inv = player.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack stack = inv.getItem(i);
                if (!stack.isEmpty()) {
                    String name = BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.isEnchanted() ? " (enchanted)" : "");
                    this.inventory.merge(name, stack.getCount(), Integer::sum);
                }
            }
            player.getActiveEffectsMap().forEach((effect, instance) -> this.effects.put(effect.value().name(),
                    "level " + (instance.getAmplifier() + 1) + " for " + instance.getDuration() + " ticks"));
            this.health = player.getHealth();
            this.where = player.position() + " in " + player.level().dimension().location();
            for (ServerLevel level : server.getAllLevels()) {
                for (Entity entity : level.getAllEntities()) {
                    this.entities.merge(entity.getType().toString(), 1, Integer::sum);
                }
                level.getBlockStates().forEach((pos, state) -> this.blocks.put(level.dimension().location() + " " + pos, state));
            }
        }

        void printChangesSince(Snapshot before) {
            // Keys come from this snapshot only: 5 before and 8 now prints +3, an unchanged count
            // prints nothing, and a key present only in before is not visited.
            this.inventory.forEach((item, count) -> {
                int gained = count - before.inventory.getOrDefault(item, 0);
                if (gained != 0) {
                    System.out.println("  inventory: " + (gained > 0 ? "+" : "") + gained + " " + item);
                }
            });
            this.effects.forEach((effect, how) -> System.out.println("  potion effect: " + effect + ", " + how));
            System.out.println("  health: " + before.health + " -> " + this.health);
            System.out.println("  position: " + before.where + " -> " + this.where);
            this.entities.forEach((type, count) -> {
                int added = count - before.entities.getOrDefault(type, 0);
                if (added != 0) {
                    System.out.println("  entities: " + (added > 0 ? "+" : "") + added + " " + type);
                }
            });
            // Counts positions whose state differs or is new, then adds positions present only
            // before: before {A: chest, B: stone} and now {B: stone, C: stone} gives 1 for C plus
            // 1 for A, so 2.
            long changed = this.blocks.entrySet().stream().filter(e -> !e.getValue().equals(before.blocks.get(e.getKey()))).count()
                    + before.blocks.keySet().stream().filter(k -> !this.blocks.containsKey(k)).count();
            System.out.println("  blocks changed: " + changed);
        }
    }
}
