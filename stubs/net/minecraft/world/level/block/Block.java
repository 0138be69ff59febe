/* Host stand-in for Minecraft's Block (no game here): a kind of block and its default state. */
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {

    public static final int UPDATE_ALL = 3;

    /**
     * Empty values: every property reads false.
     */
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return this.defaultState;
    }
}
