// Stand-in for the host (Minecraft 1.20.1 / Forge): listener order, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
