// Stand-in for the host (Minecraft 1.20.1 / Forge): registers block and item colour handlers with the client (mod bus).
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Block extends RegisterColorHandlersEvent {
        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (var block : blocks) Minecraft.m_91087_().blockColors.put(block, color);
        }
    }

    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            for (var item : items) Minecraft.m_91087_().itemColors.put(item, color);
        }
    }
}
