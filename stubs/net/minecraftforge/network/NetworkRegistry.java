// Stand-in for the host (Minecraft 1.20.1 / Forge): creates the named network channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        for (SimpleChannel channel : CHANNELS)
            if (channel.getName().equals(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        String version = networkProtocolVersion.get();
        // Rejecting a channel whose own version it does not accept is a stub-only check, since
        // Forge tests versions when a connection is negotiated.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " does not accept its own version " + version);
        var channel = new SimpleChannel(name, version);
        CHANNELS.add(channel);
        return channel;
    }

    public static synchronized List<SimpleChannel> getChannels() { return Collections.unmodifiableList(new ArrayList<>(CHANNELS)); }
}
