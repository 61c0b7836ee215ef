// Stand-in for the host (Minecraft 1.20.1 / Forge): bakes one element face into a quad. Corners go counter-clockwise
// seen from outside, starting at the face's (u0, v0) corner; positions are rotated about the block centre by the
// model state's rotation; the sprite maps the face UVs (0..16) onto its atlas range.
package net.minecraftforge.client.model.geometry;

import com.mojang.math.Transformation;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.ForgeFaceData;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Builds the quad's vertex data itself, where Forge hands the face to the vanilla face baker, and
 * it never reads the modelLocation argument.
 */
public final class UnbakedGeometryHelper {
    private UnbakedGeometryHelper() {}

    public static BakedQuad bakeElementFace(BlockElement element, BlockElementFace face, TextureAtlasSprite sprite, Direction direction, ModelState state, ResourceLocation modelLocation) {
        ForgeFaceData data = face.faceData() != null ? face.faceData() : ForgeFaceData.DEFAULT;
        // Only the rotation is read from the model state; UV lock is ignored, unlike the vanilla
        // baker.
        Transformation rotation = state.m_6189_();
        boolean rotate = rotation != null && !rotation.isIdentity();
        float[] shape = element.m_111320_(direction);
        float[] uvs = face.uv() != null && face.uv().uvs() != null ? face.uv().uvs() : shape;
        int turn = face.uv() != null ? Math.floorMod(face.uv().rotation() / 90, 4) : 0;
        Direction side = direction;
        if (rotate) {
            Vector3f n = normal(direction);
            Vector4f r = rotation.m_252783_().transform(new Vector4f(n.x, n.y, n.z, 0));
            float best = -2;
            for (Direction d : Direction.values()) {
                Vector3f dn = normal(d);
                float dot = dn.x * r.x + dn.y * r.y + dn.z * r.z;
                if (dot > best) { best = dot; side = d; }
            }
        }
        Vector3f n = normal(side);
        int packedNormal = ((int) (n.x * 127) & 0xFF) | ((int) (n.y * 127) & 0xFF) << 8 | ((int) (n.z * 127) & 0xFF) << 16;
        int argb = data.color();
        int abgr = (argb & 0xFF00FF00) | (argb >> 16 & 0xFF) | (argb & 0xFF) << 16;
        int light = data.blockLight() << 4 | (data.skyLight() << 4) << 16;
        int[] vertices = new int[32];
        for (int i = 0; i < 4; i++) {
            // The element's own partial rotation is never applied, which the vanilla baker does
            // apply.
            Vector3f pos = corner(element, direction, i < 2 ? shape[0] : shape[2], i == 0 || i == 3 ? shape[1] : shape[3]);
            if (rotate) {
                Vector4f p = rotation.m_252783_().transform(new Vector4f(pos.x - 0.5f, pos.y - 0.5f, pos.z - 0.5f, 1));
                pos.set(p.x + 0.5f, p.y + 0.5f, p.z + 0.5f);
            }
            int c = (i + turn) % 4;
            int o = i * 8;
            vertices[o] = Float.floatToRawIntBits(pos.x);
            vertices[o + 1] = Float.floatToRawIntBits(pos.y);
            vertices[o + 2] = Float.floatToRawIntBits(pos.z);
            vertices[o + 3] = abgr;
            vertices[o + 4] = Float.floatToRawIntBits(sprite.getU(c < 2 ? uvs[0] : uvs[2]));
            vertices[o + 5] = Float.floatToRawIntBits(sprite.getV(c == 0 || c == 3 ? uvs[1] : uvs[3]));
            vertices[o + 6] = light;
            vertices[o + 7] = packedNormal;
        }
        return new BakedQuad(vertices, face.tintIndex(), side, sprite, element.shade, data.ambientOcclusion());
    }

    // Point of the face with face-space coordinates (u, v) in 0..16, in 0..1 block space.
    private static Vector3f corner(BlockElement element, Direction face, float u, float v) {
        Vector3f f = element.f_111308_, t = element.f_111309_;
        Vector3f p = switch (face) {
            case DOWN -> new Vector3f(u, f.y, 16 - v);
            case UP -> new Vector3f(u, t.y, v);
            case NORTH -> new Vector3f(16 - u, 16 - v, f.z);
            case SOUTH -> new Vector3f(u, 16 - v, t.z);
            case WEST -> new Vector3f(f.x, 16 - v, u);
            case EAST -> new Vector3f(t.x, 16 - v, 16 - u);
        };
        return p.div(16);
    }

    private static Vector3f normal(Direction d) {
        Vec3i n = d.m_122436_();
        return new Vector3f(n.m_123341_(), n.m_123342_(), n.m_123343_());
    }
}
