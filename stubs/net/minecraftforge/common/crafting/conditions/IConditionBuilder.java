// Stand-in for the host (Minecraft 1.20.1 / Forge): recipe condition helpers (none used).
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
