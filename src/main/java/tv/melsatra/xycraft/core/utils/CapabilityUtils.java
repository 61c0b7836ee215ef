/*
 * Collects, as a stream, every instance of one capability exposed by the item stacks in a slot
 * list f_35974_, reached either through a player or from an inventory directly. Both overloads run
 * the same pipeline. Stacks for which m_41619_ holds are skipped. Each remaining stack is asked
 * for the capability. Stacks whose LazyOptional resolves to nothing are dropped. The stream
 * therefore holds only present values, in slot order.
 */
package tv.melsatra.xycraft.core.utils;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class CapabilityUtils {
    /**
     * Returns Capabilities Available From A players Inventory
     */
    public static <T> Stream<T> getAvailableItemCapabilitiesFromInventory(Player player, Capability<T> capability) {
        // Resolving each LazyOptional turns an absent capability into an empty Optional, which the
        // next filter removes; nothing here caches the resolved values.
        return player.m_150109_().f_35974_.stream()
                .filter(Predicate.not(ItemStack::m_41619_))
                .map(stackInSlot -> stackInSlot.getCapability(capability))
                .map(LazyOptional::resolve)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

    /**
     * Same pipeline as the Player overload, for callers that already hold the inventory itself.
     */
    public static <T> Stream<T> getAvailableItemCapabilitiesFromInventory(Inventory inventory, Capability<T> capability) {
        return inventory.f_35974_.stream()
                .filter(Predicate.not(ItemStack::m_41619_))
                .map(stackInSlot -> stackInSlot.getCapability(capability))
                .map(LazyOptional::resolve)
                .filter(Optional::isPresent)
                .map(Optional::get);
    }


}
