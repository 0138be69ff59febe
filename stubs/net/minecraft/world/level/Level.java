/* Host stand-in for Minecraft's Level (no game here): keeps block states (air elsewhere), block entities, entities, game time and a seedable random; records sounds and block events. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level {

    private static final ResourceKey<Registry<Level>> DIMENSION =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_nether"));

    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public record Sound(BlockPos pos, SoundEvent sound) {
    }

    public record BlockEvent(BlockPos pos, Block block, int type, int data) {
    }

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final List<BlockEvent> blockEvents = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public boolean isClientSide() {
        return this.clientSide;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    /** One tick of the level: only game time advances, nothing else is simulated. */
    public void tick() {
        this.gameTime++;
    }

    public int getMinY() {
        return MIN_Y;
    }

    public RegistryAccess registryAccess() {
        return new RegistryAccess();
    }

    public DamageSources damageSources() {
        return this.damageSources;
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(!getBlockState(pos).liquid());
    }

    /** All placed blocks by position; air is left out. */
    public Map<BlockPos, BlockState> getBlockStates() {
        return Collections.unmodifiableMap(this.blocks);
    }

    /**
     * Sets the state; returns false outside the build height or when nothing changes. A new block
     * drops the old block entity and, for a chest, creates its own.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (pos.getY() < MIN_Y || pos.getY() >= MAX_Y || old.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos, state);
        }
        if (old.getBlock() != state.getBlock()) {
            this.blockEntities.remove(pos);
            // Only chests get a block entity here; Minecraft creates one for every block that has
            // one.
            if (state.getBlock() instanceof ChestBlock chest) {
                BlockEntity blockEntity = chest.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                this.blockEntities.put(pos, blockEntity);
            }
        } else if (this.blockEntities.containsKey(pos)) {
            this.blockEntities.get(pos).setBlockState(state);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always leaves air; Minecraft leaves behind any fluid the block held.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        this.blockEntities.remove(pos);
    }

    /** Adds the entity once; an entity that has left for another level or was removed no longer counts here. */
    public boolean addFreshEntity(Entity entity) {
        // Always true, even for a repeat; Minecraft refuses a second add of the same entity.
        if (!this.entities.contains(entity)) {
            this.entities.add(entity);
        }
        return true;
    }

    public List<Entity> getAllEntities() {
        return this.entities.stream().filter(e -> e.level() == this && !e.isRemoved()).toList();
    }

    /** Entities whose position is in the box, other than {@code except}, that pass the filter. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        // Tests only the position point; Minecraft tests the entity's box against the area.
        return getAllEntities().stream()
                .filter(e -> e != except && box.contains(e.position()) && filter.test(e))
                .toList();
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.sounds.add(new Sound(pos, sound));
    }

    public List<Sound> getSounds() {
        return this.sounds;
    }

    public void blockEvent(BlockPos pos, Block block, int type, int data) {
        this.blockEvents.add(new BlockEvent(pos, block, type, data));
    }

    public List<BlockEvent> getBlockEvents() {
        return this.blockEvents;
    }

    /** World events such as door sounds are not recorded. */
    public void levelEvent(int type, BlockPos pos, int data) {
    }
}
