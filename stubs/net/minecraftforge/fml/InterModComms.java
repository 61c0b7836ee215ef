// Stand-in for the host (Minecraft 1.20.1 / Forge): inter-mod messages, queued per receiving mod id until its process phase.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final Map<String, List<IMCMessage>> QUEUES = new LinkedHashMap<>();

    /**
     * Queues even for a mod that is not loaded and always returns true; Forge returns false then.
     */
    public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
        QUEUES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(ModLoadingContext.get().getActiveNamespace(), modId, method, thing));
        return true;
    }

    /**
     * Leaves the messages queued; Forge's one-argument form removes those it yields.
     */
    public static synchronized Stream<IMCMessage> getMessages(String modId) {
        return List.copyOf(QUEUES.getOrDefault(modId, List.of())).stream();
    }

    static synchronized boolean hasMessages(String modId) {
        return !QUEUES.getOrDefault(modId, List.of()).isEmpty();
    }

    public static synchronized Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> queue = QUEUES.getOrDefault(modId, new ArrayList<>());
        List<IMCMessage> taken = queue.stream().filter(m -> methodMatcher.test(m.method())).toList();
        queue.removeAll(taken);
        return taken.stream();
    }
}
