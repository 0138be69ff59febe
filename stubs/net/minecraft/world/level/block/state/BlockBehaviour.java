/* Host stand-in for Minecraft's BlockBehaviour (no game here): a block's properties and its right-click hook. */
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {

    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** A codec is only a serialization hook here; nothing is saved. */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return new MapCodec<>() {
        };
    }

    /** Right-click with an empty hand; a plain block does nothing. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {

        boolean air;
        boolean liquid;
        boolean hasCollision = true;

        public static Properties of() {
            return new Properties();
        }

        /**
         * mapColor, strength, sound and setId ignore their argument and store nothing, unlike the
         * game, where each value is recorded on the properties.
         */
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        public Properties air() {
            this.air = true;
            return noCollision();
        }

        public Properties liquid() {
            this.liquid = true;
            return noCollision();
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }
    }
}
