// Stand-in for the host (Minecraft 1.20.1 / Forge): a model's placement: rotation and UV lock.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    /**
     * Host defaults: identity, not UV-locked.
     */
    Transformation m_6189_();

    boolean m_7538_();
}
