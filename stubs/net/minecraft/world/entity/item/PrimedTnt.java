/* Host stand-in for Minecraft's PrimedTnt (no game here): lit TNT with its fuse; it never explodes. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        super(EntityTypes.TNT, level);
        setPos(x, y, z);
    }

    public void setFuse(int fuse) {
    }
}
