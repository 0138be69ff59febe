/* Host stand-in for Minecraft's EntityType (no game here): an entity kind's id and how to create one. */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    private final Identifier id;
    private final EntityFactory<T> factory;

    public EntityType(String name, EntityFactory<T> factory) {
        this.id = Identifier.withDefaultNamespace(name);
        this.factory = factory;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return this.factory.create(this, level);
    }

    /** Creates the entity standing at the bottom centre of the block and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        // Yaw stays 0 here; Minecraft gives a spawned entity a random yaw.
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public String toString() {
        return this.id.toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
