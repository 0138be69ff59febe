/* Host stand-in for Minecraft's MinecraftServer (no game here): an overworld, a Nether and the player list; a tick advances game time, then fires END_SERVER_TICK. */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Collection;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /** Both levels draw their randoms from the seed. */
    public MinecraftServer(long seed) {
        this.levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, seed));
        this.levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, seed + 1));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return this.levels.get(dimension);
    }

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    public Collection<ServerLevel> getAllLevels() {
        return this.levels.values();
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    /**
     * Only END_SERVER_TICK fires here; Fabric also fires START_SERVER_TICK before the levels tick.
     */
    public void tickServer() {
        this.levels.values().forEach(Level::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
