// Stand-in for the host (Minecraft 1.20.1 / Forge): a kind of menu, creating menus from an id and an inventory.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final BiFunction<Integer, Inventory, T> factory;

    public MenuType(BiFunction<Integer, Inventory, T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory inventory) { return factory.apply(containerId, inventory); }
}
