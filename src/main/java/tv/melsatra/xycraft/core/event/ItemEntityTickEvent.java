/*
 * Forge item event that is posted on the main event bus for an item entity tick. onTick skips
 * posting only when both m_32055_().m_41619_() and m_213877_() are true; in every other case
 * listeners receive a new event.
 */
package tv.melsatra.xycraft.core.event;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemEvent;

public class ItemEntityTickEvent extends ItemEvent {
    public ItemEntityTickEvent(ItemEntity itemEntity) {
        super(itemEntity);
    }

    public static void onTick(ItemEntity entity) {
        if (entity.m_32055_().m_41619_() && entity.m_213877_()) return;
        MinecraftForge.EVENT_BUS.post(new ItemEntityTickEvent(entity));
    }
}
