// Stand-in for the host (Minecraft 1.20.1 / Forge): Forge's common tag keys.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class Tags {
    public static class Fluids {
        public static final TagKey<Fluid> GASEOUS = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("forge", "gaseous"));
    }
}
