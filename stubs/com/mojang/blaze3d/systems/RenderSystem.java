// Stand-in for the host (Minecraft 1.20.1 / Forge): render state calls (no-ops).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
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
