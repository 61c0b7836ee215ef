// Stand-in for the host (Minecraft 1.20.1 / Forge): a channel of indexed messages, looped back in one JVM.
package net.minecraftforge.network.simple;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() { return name; }

    public String getVersion() { return version; }

    public synchronized Map<Integer, Class<?>> getMessages() {
        Map<Integer, Class<?>> result = new LinkedHashMap<>();
        byId.forEach((id, message) -> result.put(id, message.type));
        return Collections.unmodifiableMap(result);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    public <M> void sendToServer(M message) {
        // Runs the message's handler at once on the calling thread, with the local server player
        // as sender, whereas Forge sends a packet that the server handles on its side.
        ServerPlayer sender = Minecraft.m_91087_().serverPlayer;
        if (sender == null) throw new IllegalStateException("No server player connected to send " + message + " from");
        deliver(message, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = Minecraft.m_91087_().serverPlayer;
        // Reaches only the one local server player, and only if the target includes it, whereas
        // Forge sends to every matching player.
        if (player != null && target.includes(player)) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> void deliver(M message, ServerPlayer sender) {
        int id = -1;
        for (var entry : byId.entrySet()) if (entry.getValue().type == message.getClass()) id = entry.getKey();
        if (id < 0) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(id);
        ((Message<M>) byId.get(id)).encoder.accept(message, buf);
        Message<Object> received = (Message<Object>) byId.get(buf.m_130242_());
        Object decoded = received.decoder.apply(buf);
        var context = new NetworkEvent.Context(sender);
        // The handler runs synchronously here and its boolean result is ignored.
        received.handler.applyAsBool(decoded, () -> context);
    }

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              MessageBuilder.ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null)
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a handler");
            synchronized (channel) {
                if (channel.byId.containsKey(id)) throw new IllegalStateException("Message id " + id + " already used on " + channel.name);
                channel.byId.put(id, new Message<>(type, encoder, decoder, handler));
            }
        }

        @FunctionalInterface
        public interface ToBooleanBiFunction<A, B> {
            boolean applyAsBool(A first, B second);
        }
    }
}
