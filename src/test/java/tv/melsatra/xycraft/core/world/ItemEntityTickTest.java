/*
 * Builds an item entity with the tick mixin applied, ticks it once, and reports whether exactly
 * one ItemEntityTickEvent was posted for that entity. The expected rule is that the event is
 * posted unless the stack is empty and the entity has already been removed.
 */
package tv.melsatra.xycraft.core.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tv.melsatra.xycraft.core.TestGame;
import tv.melsatra.xycraft.core.event.ItemEntityTickEvent;
import tv.melsatra.xycraft.core.mixins.ItemEntityTickMixin;

class ItemEntityTickTest {
    static boolean posted(ItemStack stack, boolean removed) throws Exception {
        var entity = Weave.make(ItemEntityTickMixin.class, ItemEntity.class, new ServerLevel(), stack);
        if (removed) entity.discard();
        List<ItemEntity> seen = new ArrayList<>();
        // Each call collects into its own list, so listeners left from earlier calls do not affect
        // this result.
        MinecraftForge.EVENT_BUS.addListener((ItemEntityTickEvent e) -> seen.add(e.getEntity()));
        Weave.call(entity, "tick", new CallbackInfo("tick", false));
        // Comparing with a one-element list also fails if the event was posted twice.
        return seen.equals(List.of(entity));
    }

    @Test
    void tickPostsEventUnlessEmptyAndRemoved() throws Exception {
        TestGame.load();
        assertTrue(posted(new ItemStack(Items.f_42784_), false));
        assertTrue(posted(new ItemStack(Items.f_42784_), true));
        assertTrue(posted(ItemStack.f_41583_, false));
        assertFalse(posted(ItemStack.f_41583_, true));
    }
}
