/*
 * Fills an area with repeats of one texture region: whole tiles first, then a bottom row cut to
 * the leftover height, a right column cut to the leftover width, and one corner piece. Sizes are
 * divided by scale first, so tile counts and remainders are in sprite pixels, while UV cuts are
 * scaled across the region's U and V span. Every piece goes through innerBlit, which builds one
 * textured quad per call. TileConfiguration chooses between the default path and a variant with
 * negated scale factors, swapped UV ends and an offset of maxWidth and maxHeight.
 */
package tv.melsatra.xycraft.core.ui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@SuppressWarnings("unused")
public class TiledIcon {
    public record TileConfiguration(
        boolean reverse, float maxWidth, float maxHeight) {
        /**
         * The default has reverse set to true, which takes the path with positive scale and no
         * offset.
         */
        public TileConfiguration() { this(true, 0, 0); }
    }

    @SuppressWarnings({
                          "DuplicateExpressions"
                      })
    public static void render(@NotNull PoseStack matrixStack, float x, float y, float width, float height, float scale, @NotNull TextureAtlasSprite sprite, TileConfiguration configuration) {
        // Unpacks the sprite into the UV bounds and integer sizes that the overload below takes.
        SpriteContents spriteContents = sprite.m_245424_();
        render(matrixStack, x, y, width, height, scale, sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), sprite.m_118412_(), spriteContents.m_246492_(), spriteContents.m_245330_(), configuration);
    }

    public static void render(@NotNull PoseStack matrixStack, float x, float y, float width, float height, float scale, float spriteU0, float spriteU1, float spriteV0, float spriteV1, int spriteWidth, int spriteHeight, TileConfiguration configuration) {
        float invScale = 1f / scale;

        // Example: width 40, scale 1 and spriteWidth 16 give tileX 2 and modWidth 8.
        int tileX = (int) (width * invScale / spriteWidth);
        int tileY = (int) (height * invScale / spriteHeight);

        float modWidth = width * invScale % spriteWidth;
        float modHeight = height * invScale % spriteHeight;

        matrixStack.m_85836_();

        if (!configuration.reverse) { matrixStack.m_252880_(configuration.maxWidth, configuration.maxHeight, 0f); }

        //noinspection SuspiciousNameCombination
        matrixStack.m_85841_(configuration.reverse ? scale : -scale, configuration.reverse ? scale : -scale, scale);

        // u and v express the leftover as a fraction of 16. With modWidth 8 on a 16-wide sprite, u
        // is 8, so partial pieces use half of the U span.
        float u = 16f * modWidth / spriteWidth;
        float v = 16f * modHeight / spriteHeight;

        if (!configuration.reverse) {
            // With reverse false, the cut is measured from the other end, to pair with the swapped
            // UV ends below.
            u = 16f - u;
            v = 16f - v;
        }

        float u0 = configuration.reverse ? spriteU0 : spriteU1;
        float u1 = configuration.reverse ? spriteU1 : spriteU0;
        float v0 = configuration.reverse ? spriteV0 : spriteV1;
        float v1 = configuration.reverse ? spriteV1 : spriteV0;

        // Passed as the z coordinate of every quad.
        @SuppressWarnings("UnnecessaryLocalVariable")
        int offset = 0;

        // Whole tiles.
        for (int i = 0; i < tileX; i++) {
            // When tileX or tileY is 0 this grid draws nothing, and only the partial pieces
            // remain.
            for (int j = 0; j < tileY; j++) {
                int xCoord = i * spriteWidth;
                int yCoord = j * spriteHeight;

                int xCoordWidth = xCoord + spriteWidth;
                int yCoordHeight = yCoord + spriteHeight;

                innerBlit(matrixStack.m_85850_().m_252922_(), xCoord, xCoordWidth, yCoord, yCoordHeight, offset, u0, u1, v0, v1);
            }
        }

        u1 = configuration.reverse ? spriteU1 : spriteU0;
        // The bottom row keeps the full U range and stops V at v/16 of the V span.
        v1 = spriteV0 + (spriteV1 - spriteV0) * v / 16f;

        // Bottom row of partial-height tiles.
        for (int i = 0; i < tileX; i++) {
            int xCoord = i * spriteWidth;
            int yCoord = tileY * spriteHeight;
            int xCoordWidth = xCoord + spriteWidth;
            float yCoordHeight = yCoord + modHeight;

            innerBlit(matrixStack.m_85850_().m_252922_(), xCoord, xCoordWidth, yCoord, yCoordHeight, offset, u0, u1, v0, v1);
        }

        // The right column cuts U at u/16 and keeps the full V range.
        u1 = spriteU0 + (spriteU1 - spriteU0) * u / 16f;
        v1 = configuration.reverse ? spriteV1 : spriteV0;

        // Right column of partial-width tiles.
        for (int j = 0; j < tileY; j++) {
            int xCoord = tileX * spriteWidth;
            int yCoord = j * spriteHeight;
            float xCoordWidth = xCoord + modWidth;
            int yCoordHeight = yCoord + spriteHeight;

            innerBlit(matrixStack.m_85850_().m_252922_(), xCoord, xCoordWidth, yCoord, yCoordHeight, offset, u0, u1, v0, v1);
        }

        int xCoord = tileX * spriteWidth;
        int yCoord = tileY * spriteHeight;
        float xCoordWidth = xCoord + modWidth;
        float yCoordHeight = yCoord + modHeight;

        // The corner cuts both axes, and when both remainders are 0 its quad has zero area.
        u1 = spriteU0 + (spriteU1 - spriteU0) * u / 16f;
        v1 = spriteV0 + (spriteV1 - spriteV0) * v / 16f;

        // Single corner gap fill.
        innerBlit(matrixStack.m_85850_().m_252922_(), xCoord, xCoordWidth, yCoord, yCoordHeight, offset, u0, u1, v0, v1);

        matrixStack.m_85849_();
    }


    /**
     * Forwards to the Matrix4f overload with the matrix obtained from matrixStack, and offset
     * becomes zOffset.
     */
    public static void innerBlit(@NotNull PoseStack matrixStack, float x0, float x1, float y0, float y1, float offset, float u0, float u1, float v0, float v1) { innerBlit(matrixStack.m_85850_().m_252922_(), x0, x1, y0, y1, offset, u0, u1, v0, v1); }

    /**
     * Starts a fresh QUADS buffer on every call, adds four vertices and hands the result to
     * BufferUploader before returning, so quads are never grouped across calls.
     */
    public static void innerBlit(Matrix4f matrix, float x0, float x1, float y0, float y1, float zOffset, float u0, float u1, float v0, float v1) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Vertices go (x0,y1), (x1,y1), (x1,y0), (x0,y0), so u0 and v0 pair with x0 and y0, and
        // passing swapped UV bounds flips the image.
        bufferbuilder.m_252986_(matrix, x0, y1, zOffset).m_7421_(u0, v1).m_5752_();
        bufferbuilder.m_252986_(matrix, x1, y1, zOffset).m_7421_(u1, v1).m_5752_();
        bufferbuilder.m_252986_(matrix, x1, y0, zOffset).m_7421_(u1, v0).m_5752_();
        bufferbuilder.m_252986_(matrix, x0, y0, zOffset).m_7421_(u0, v0).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
    }
}
