// Stand-in for the host (Minecraft 1.20.1 / Forge): the game renderer's shaders (nothing is drawn).
package net.minecraft.client.renderer;

public class GameRenderer {
    public static ShaderInstance m_172817_() {
        // The host returns its loaded shader.
        return null;
    }
}
