/*
 * Checks the client-side wiring of the three lucky chest block-entity types. Each type must get a
 * LuckyChestRenderer whose texture identifier names its own variant and points at a PNG on the
 * classpath. The chest block must hand out a lid ticker only on a client level, and only for the
 * entity type it is asked about. Both tests call TestHost.load before reading any registered
 * block, entity type or renderer.
 */
package com.calnevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.calnevo.Calnevo;
import com.calnevo.TestHost;
import com.calnevo.block.LuckyChestBlock;
import com.calnevo.client.render.LuckyChestRenderer;
import com.calnevo.registry.ModBlockEntities;
import com.calnevo.registry.ModBlocks;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class CalnevoClientTest {

    @Test
    void eachChestTypeRendersWithItsOwnTexture() {
        TestHost.load();
        // createEntityRenderers calls every provider given to BlockEntityRenderers.register and
        // keys the results by type, so a type with no provider is simply absent and get returns
        // null below; the empty Context is all a provider receives.
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers =
                BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        List<BlockEntityType<?>> types = List.of(ModBlockEntities.LUCKY_CHEST, ModBlockEntities.LUCKY_CHEST_BAD,
                ModBlockEntities.LUCKY_CHEST_GOOD);
        // Kept in the same order as types, so index i pairs them, e.g. i = 1 pairs LUCKY_CHEST_BAD
        // with "luckychest_bad".
        List<String> textures = List.of("luckychest", "luckychest_bad", "luckychest_good");
        for (int i = 0; i < 3; i++) {
            // assertInstanceOf fails both when the type has no renderer and when it has another
            // class, and returns the cast renderer; getTexture is given null, so this passes only
            // if the texture does not depend on the block entity.
            Identifier texture = assertInstanceOf(LuckyChestRenderer.class, renderers.get(types.get(i))).getTexture(null);
            assertEquals(Calnevo.id("entity/chest/" + textures.get(i)), texture);
            // The identifier's path is looked up under /assets/calnevo/textures with .png added,
            // e.g. entity/chest/luckychest_bad becomes
            // /assets/calnevo/textures/entity/chest/luckychest_bad.png, so a renamed or missing
            // texture file fails here.
            assertNotNull(getClass().getResource("/assets/calnevo/textures/" + texture.path() + ".png"));
        }
    }

    @Test
    void theLidAnimatesOnTheClientOnly() {
        TestHost.load();
        // Same dimension twice, differing only in the boolean flag, so the client and server
        // checks below differ in nothing else.
        Level client = new Level(Level.OVERWORLD, true, 0);
        Level server = new Level(Level.OVERWORLD, false, 0);
        LuckyChestBlock block = (LuckyChestBlock) ModBlocks.LUCKY_CHEST_BAD;
        BlockState state = block.defaultBlockState();

        assertNotNull(block.getTicker(client, state, ModBlockEntities.LUCKY_CHEST_BAD));
        assertNull(block.getTicker(server, state, ModBlockEntities.LUCKY_CHEST_BAD));
        // Even on the client, asking the bad chest's block for the plain chest's entity type gives
        // no ticker, so the ticker is tied to the block's own type.
        assertNull(block.getTicker(client, state, ModBlockEntities.LUCKY_CHEST));
    }
}
