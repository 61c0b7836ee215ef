// Stand-in for the host (Minecraft 1.20.1 / Forge): render state calls (the shader colour is kept; the rest are no-ops).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static float[] shaderColor = {1, 1, 1, 1};

    public static void setShaderColor(float r, float g, float b, float a) {
        // Replaced, not written in place as in Minecraft, so logged draws keep their colour.
        shaderColor = new float[]{r, g, b, a};
    }

    public static void enableBlend() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void _setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void _setShaderTexture(int unit, int textureId) {
    }
}
