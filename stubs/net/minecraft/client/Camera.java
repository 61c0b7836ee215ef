// Stand-in for the host (Minecraft 1.20.1 / Forge): the camera (position set by the harness).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    /**
     * Null until set, unlike Minecraft, which starts at Vec3.ZERO.
     */
    public Vec3 position;

    public Vec3 m_90583_() {
        return position;
    }
}
