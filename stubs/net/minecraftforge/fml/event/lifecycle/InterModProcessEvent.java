// Stand-in for the host (Minecraft 1.20.1 / Forge): phase event in which a mod takes the inter-mod messages sent to it (mod bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.IMCMessage;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;

import java.util.function.Predicate;
import java.util.stream.Stream;

public class InterModProcessEvent extends Event {
    public Stream<IMCMessage> getIMCStream() { return getIMCStream(method -> true); }

    public Stream<IMCMessage> getIMCStream(Predicate<String> methodFilter) {
        return InterModComms.getMessages(ModLoadingContext.get().getActiveNamespace(), methodFilter);
    }
}
