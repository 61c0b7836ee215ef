// Stand-in for the host (Minecraft 1.20.1 / Forge): a profiler (nothing is recorded).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
