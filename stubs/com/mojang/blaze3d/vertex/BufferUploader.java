// Stand-in for the host (Minecraft 1.20.1 / Forge): uploads and draws a buffer (nothing is drawn; a test may log the draws).
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    // Harness: when a test sets this to a list, each draw is added to it with the shader colour.
    public static List<Draw> draws;

    public record Draw(float[] color, List<float[]> vertices) {
    }

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        if (draws != null) draws.add(new Draw(RenderSystem.shaderColor, buffer.vertices()));
    }
}
