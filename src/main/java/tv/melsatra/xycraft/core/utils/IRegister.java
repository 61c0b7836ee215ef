package tv.melsatra.xycraft.core.utils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Both hooks default to no-ops, so implementers override only the one they need.
 */
public interface IRegister {
    default void register(IEventBus bus) {
    }

    /**
     * Should not be used for registry events.
     */
    default void register(ModLoadingContext context) {
    }
}
