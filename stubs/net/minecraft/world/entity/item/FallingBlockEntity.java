/* Host stand-in for Minecraft's FallingBlockEntity (no game here): a block turned into an entity; it does not fall or land. */
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {

    private FallingBlockEntity(Level level) {
        super(EntityTypes.FALLING_BLOCK, level);
    }

    /** Takes the block at pos out of the world as a falling entity. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // Always leaves air; Minecraft leaves the block's fluid behind.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Landing is not simulated, so neither is the damage it would deal. */
    public void setHurtsEntities(float damagePerDistance, int maxDamage) {
    }
}
