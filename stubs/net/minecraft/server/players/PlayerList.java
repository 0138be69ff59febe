/* Host stand-in for Minecraft's PlayerList (no game here): the players online. */
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    /** The player joins and enters its level. */
    public void placeNewPlayer(ServerPlayer player) {
        this.players.add(player);
        player.level().addFreshEntity(player);
    }

    /** The player leaves the game. */
    public void remove(ServerPlayer player) {
        this.players.remove(player);
        player.discard();
    }

    public ServerPlayer getPlayer(UUID id) {
        return this.players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public List<ServerPlayer> getPlayers() {
        return this.players;
    }
}
