// Stand-in for the host (Minecraft 1.20.1 / Forge): extra tooltip content of an item.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {}
