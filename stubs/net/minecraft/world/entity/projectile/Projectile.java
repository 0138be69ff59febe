/* Host stand-in for Minecraft's Projectile (no game here): anything fired or thrown; nothing flies. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {

    protected Projectile(EntityType<?> type, Level level) {
        super(type, level);
    }
}
