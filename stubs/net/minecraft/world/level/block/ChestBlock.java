/* Host stand-in for Minecraft's ChestBlock (no game here): a block with a chest block entity of a given type. */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChestBlock extends Block {

    protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

    /**
     * The open and close sounds are ignored, unlike Minecraft's ChestBlock, which keeps them.
     */
    protected ChestBlock(Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType,
                         SoundEvent openSound, SoundEvent closeSound, Properties properties) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    public abstract MapCodec<? extends ChestBlock> codec();

    public BlockEntityType<? extends ChestBlockEntity> blockEntityType() {
        return this.blockEntityType.get();
    }

    /** The level asks for this when the block is placed. */
    public abstract BlockEntity newBlockEntity(BlockPos pos, BlockState state);

    /** Whether a neighbouring chest may join this one into a double chest. */
    public boolean chestCanConnectTo(BlockState neighborState) {
        return neighborState.is(this);
    }

    public abstract <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                          BlockEntityType<T> type);
}
