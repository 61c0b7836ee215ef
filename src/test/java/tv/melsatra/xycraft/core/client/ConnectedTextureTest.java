/*
 * Bakes connected-texture models from JSON through the xycraft_core:connected_textures loader and
 * checks the quads they yield for one face. bake maps every texture onto three shared sprites.
 * quads reads the block at P, builds model data from its neighbours and turns each quad into a
 * letter. lamps places lamps around P. Each test changes neighbours or JSON options and compares
 * the letter strings.
 */
package tv.melsatra.xycraft.core.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Collectors;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.math.Transformation;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.RenderTypeGroup;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;

import org.junit.jupiter.api.Test;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.client.render.texture.ConnectedTextureHandler;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xytest.TestContent;

class ConnectedTextureTest {
    /**
     * quads tells these sprites apart by identity, so they must be three separate objects even
     * though their contents match.
     */
    static final TextureAtlasSprite SINGLE = sprite(), CONNECTED = sprite(), BASE = sprite();
    static final BlockPos P = new BlockPos(0, 64, 0);

    static TextureAtlasSprite sprite() {
        return new TextureAtlasSprite(new ResourceLocation("x", "atlas"), new SpriteContents(new ResourceLocation("x", "s"), null, new NativeImage(16, 16), null, null), 16, 16, 0, 0);
    }

    static BakedModel bake(String json) {
        TestGame.load();
        var model = GeometryLoaderManager.get(new ResourceLocation("xycraft_core", "connected_textures")).read(JsonParser.parseString(json).getAsJsonObject(), null);
        var identity = new Transformation(null);
        var context = new IGeometryBakingContext() {
            public Transformation getRootTransform() { return identity; }
            // There is never a particle material, and base exists only when the JSON mentions a
            // base_ key; base_tint_index in facesBaseAndTint adds the four B quads, while plain
            // handler JSON bakes no base layer.
            public boolean hasMaterial(String name) { return !name.equals("particle") && (json.contains("base_") || !name.equals("base")); }
            public Material getMaterial(String name) { return new Material(null, new ResourceLocation("x", name)); }
            public ResourceLocation getRenderTypeHint() { return null; }
            public RenderTypeGroup getRenderType(ResourceLocation name) { return null; }
            public ItemTransforms getTransforms() { return ItemTransforms.NO_TRANSFORMS; }
        };
        var state = new ModelState() {
            public Transformation m_6189_() { return identity; }
            public boolean m_7538_() { return false; }
        };
        // Textures named texture_single and texture_connected map to their sprites, and every
        // other name, base included, maps to BASE.
        return model.bake(context, null, m -> switch (m.texture().m_135815_()) {
            case "texture_single" -> SINGLE;
            case "texture_connected" -> CONNECTED;
            default -> BASE;
        }, state, ItemOverrides.EMPTY, new ResourceLocation("x", "m"));
    }

    static float min(BakedQuad quad, int offset) {
        float min = 1;
        // Takes the float at the given offset of each of the four 8-int vertices, which quads
        // calls with offsets 4 and 5; starting at 1 caps the result at 1.
        for (int i = 0; i < 4; i++) min = Math.min(min, Float.intBitsToFloat(quad.vertices()[i * 8 + offset]));
        return min;
    }

    // Per quad: B base, N unconnected, H/V one side, C both with corner, X both without.
    static String quads(BakedModel model, BlockAndTintGetter level, Direction side) {
        BlockState state = level.m_8055_(P);
        // Model data is computed from the level around P, so the quads change whenever its
        // neighbours do.
        var data = model.getModelData(level, P, state, ModelData.EMPTY);
        // Each of the two minimums is tested against 0.5 to pick X, H, V or C; for example, 0.5 at
        // offset 4 and 0.2 at offset 5 give H.
        return model.getQuads(state, side, RandomSource.m_216327_(), data, null).stream().map(q -> q.sprite() == BASE ? "B" : q.sprite() == SINGLE ? "N"
            : min(q, 4) >= 0.5f ? (min(q, 5) >= 0.5f ? "X" : "H") : (min(q, 5) >= 0.5f ? "V" : "C")).collect(Collectors.joining());
    }

    static Level lamps() {
        Level level = new ClientLevel();
        BlockState red = TestContent.Lamp.get(CustomColors.Red).block().m_49966_();
        // Red lamps fill P, P.m_122012_(), P.m_122029_() and the position offset both ways, a two
        // by two group.
        for (BlockPos pos : new BlockPos[]{P, P.m_122012_(), P.m_122029_(), P.m_122012_().m_122029_()}) level.m_46597_(pos, red);
        // The blue lamp is a different block, so same_block leaves it unconnected while the tag
        // handler joins it.
        level.m_46597_(P.m_122024_(), TestContent.Lamp.get(CustomColors.Blue).block().m_49966_());
        return level;
    }

    @Test
    void quadrantsFollowNeighbours() {
        var model = bake("{\"connection_handler\":\"same_block\"}");
        var level = lamps();
        assertEquals("CVNH", quads(model, level, Direction.UP));
        var east = level.m_8055_(P.m_122029_());
        // Without the neighbour at P.m_122029_(), the C and V quadrants each lose a side, and the
        // string becomes HNNH.
        level.m_46597_(P.m_122029_(), Blocks.AIR.m_49966_());
        assertEquals("HNNH", quads(model, level, Direction.UP));
        level.m_46597_(P.m_122029_(), east);
        // A block at P.m_122029_().m_7494_() breaks the connection just as removing the neighbour
        // did.
        level.m_46597_(P.m_122029_().m_7494_(), Blocks.f_50069_.m_49966_());
        assertEquals("HNNH", quads(model, level, Direction.UP));
    }

    @Test
    void handlerKinds() {
        TagManager.loadServerData();
        // Unlike same_block, this handler joins the blue lamp too, turning N and H into V and X.
        assertEquals("CVVX", quads(bake("{\"connection_handler\":\"#xytest:ctm_lamps\"}"), lamps(), Direction.UP));
        Level level = new ClientLevel();
        level.m_46597_(P, new Joiner().m_49966_());
        // With no connection_handler, the block's own handler decides; Joiner joins only toward
        // north, which gives HNNH.
        assertEquals("HNNH", quads(bake("{}"), level, Direction.UP));
        assertThrows(JsonParseException.class, () -> bake("{\"connection_handler\":\"nope\"}"));
        // faces takes direction names such as up, so top is rejected.
        assertThrows(JsonParseException.class, () -> bake("{\"faces\":[\"top\"]}"));
    }

    @Test
    void facesBaseAndTint() {
        var model = bake("{\"connection_handler\":\"same_block\",\"faces\":[\"up\"],\"base_tint_index\":0,\"tint_index\":1,\"emissivity\":15}");
        var level = lamps();
        // The four base quads come before the four connected quads, and faces limits output to up,
        // so other sides and null give nothing.
        assertEquals("BBBBCVNH", quads(model, level, Direction.UP));
        assertEquals("", quads(model, level, Direction.NORTH));
        assertEquals("", quads(model, level, null));
        var quads = model.getQuads(level.m_8055_(P), Direction.UP, RandomSource.m_216327_(), ModelData.EMPTY, null);
        // Even with empty model data, index 0 is a base quad carrying base_tint_index and index 4
        // is the first overlay carrying tint_index.
        assertEquals(0, quads.get(0).tintIndex());
        assertEquals(1, quads.get(4).tintIndex());
        assertEquals(quads.get(4).hasAmbientOcclusion(), quads.get(0).hasAmbientOcclusion());
        // Emissivity 15 is packed into the vertex int at offset 6 as 15 << 4 | 15 << 20, which is
        // 240 + 15728640 = 15728880.
        assertEquals(15 << 4 | 15 << 20, quads.get(4).vertices()[6]);
        // With empty model data, the overlay uses the unconnected sprite.
        assertSame(SINGLE, quads.get(4).sprite());
    }

    /**
     * Connects only toward a NORTH neighbour, whatever the face, and allows the corner for any
     * pair of directions.
     */
    static class Joiner extends Block implements ConnectedTextureHandler {
        Joiner() { super(BlockBehaviour.Properties.m_284310_()); }

        public boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction neighbor) { return neighbor == Direction.NORTH; }

        public boolean shouldConnectTexture(BlockAndTintGetter level, BlockPos pos, BlockState state, Direction face, Direction a, Direction b) { return true; }
    }
}
