/* Host stand-in for Minecraft's ServerPlayer (no game here): a player on the server; keeps the chat lines sent to it. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(EntityTypes.PLAYER, level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendSystemMessage(Component message) {
        this.messages.add(message);
    }

    public List<Component> getMessages() {
        return this.messages;
    }

    /** Moves the player to the position in the given level, which may be another dimension. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives,
                              float yRot, float xRot, boolean resetCamera) {
        // Ignores relatives, so coordinates are always absolute here, unlike Minecraft.
        setLevel(level);
        level.addFreshEntity(this);
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        return true;
    }
}
