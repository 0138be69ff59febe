/* Host stand-in for Minecraft's ServerLevel (no game here): a level on the server; records the particles sent. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public record Particle(SimpleParticleType type, double x, double y, double z, int count) {
    }

    private final MinecraftServer server;
    private final List<Particle> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public List<ServerPlayer> players() {
        return getAllEntities().stream()
                .filter(ServerPlayer.class::isInstance)
                .map(ServerPlayer.class::cast)
                .toList();
    }

    public Entity getEntityInAnyDimension(UUID id) {
        for (ServerLevel level : this.server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity.getUUID().equals(id)) {
                    return entity;
                }
            }
        }
        return null;
    }

    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        // Records only type, position and count: spread and speed are ignored and nothing reaches
        // players, unlike Minecraft, which sends a packet to each nearby player.
        this.particles.add(new Particle(type, x, y, z, count));
    }

    public List<Particle> getParticles() {
        return this.particles;
    }
}
