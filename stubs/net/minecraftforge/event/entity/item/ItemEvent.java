// Stand-in for the host (Minecraft 1.20.1 / Forge): base of events about an item entity.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

public class ItemEvent extends Event {
    private final ItemEntity itemEntity;

    public ItemEvent(ItemEntity itemEntity) { this.itemEntity = itemEntity; }

    public ItemEntity getEntity() { return itemEntity; }
}
