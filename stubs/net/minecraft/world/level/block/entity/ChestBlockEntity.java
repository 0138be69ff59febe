/* Host stand-in for Minecraft's ChestBlockEntity (no game here): a chest's block entity; its inventory is not kept. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Client-side lid animation; rendering is not part of the stand-in, so nothing moves. */
    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity blockEntity) {
    }
}
