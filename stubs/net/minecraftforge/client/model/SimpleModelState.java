// Stand-in for the host (Minecraft 1.20.1 / Forge): a model state holding a rotation and a UV-lock flag.
package net.minecraftforge.client.model;

import com.mojang.math.Transformation;
import net.minecraft.client.resources.model.ModelState;

public record SimpleModelState(Transformation m_6189_, boolean m_7538_) implements ModelState {
}
