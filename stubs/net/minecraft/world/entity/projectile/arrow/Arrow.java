/* Host stand-in for Minecraft's Arrow (no game here). */
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }
}
