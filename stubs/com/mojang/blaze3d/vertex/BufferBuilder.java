// Stand-in for the host (Minecraft 1.20.1 / Forge): vertex buffer builder (drawing is a no-op).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        return this;
    }

    public void m_5752_() {
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer();
    }

    public static class RenderedBuffer {
    }
}
