/* Host stand-in for Minecraft's BlockState (no game here): a block with its property values. */
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {

    public Block getBlock() {
        return this.block;
    }

    public boolean is(Block other) {
        return this.block == other;
    }

    public boolean isAir() {
        return this.block.properties.air;
    }

    public boolean liquid() {
        return this.block.properties.liquid;
    }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return new VoxelShape(!this.block.properties.hasCollision);
    }

    public boolean getValue(BooleanProperty property) {
        // A property that this state does not hold reads as false here, and cycle adds it; the
        // game throws for a property missing from the block's state definition.
        return this.values.getOrDefault(property, false);
    }

    public BlockState cycle(BooleanProperty property) {
        Map<BooleanProperty, Boolean> changed = new HashMap<>(this.values);
        changed.put(property, !getValue(property));
        return new BlockState(this.block, changed);
    }

    /** A right-click on this block, as the game hands it to the block. */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return this.block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }
}
