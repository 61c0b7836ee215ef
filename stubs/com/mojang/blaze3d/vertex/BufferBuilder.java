// Stand-in for the host (Minecraft 1.20.1 / Forge): vertex buffer builder (keeps the vertices of the current batch; nothing is drawn).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        // Drops z, unlike Minecraft, which keeps it.
        vertex = new float[]{p.x, p.y, 0, 0};
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        vertex[2] = u;
        vertex[3] = v;
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex);
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(List.copyOf(vertices));
    }

    // Vertices as {x, y (transformed), u, v}.
    public record RenderedBuffer(List<float[]> vertices) {
    }
}
