/*
 * Wraps one Forge SimpleChannel used for sending packets both ways. A Builder creates the channel
 * with a version string and registers packet classes with sequential ids, each with a
 * BinarySerializer; build then returns the handler made at construction. Incoming messages are
 * routed by their Packet subtype to handle, along with a Context carrying this handler, the player
 * and a way to queue main-thread work. Sends aimed at one player or one level throw when given
 * client-side types.
 */
package tv.melsatra.xycraft.core.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import tv.melsatra.xycraft.core.utils.Utils;
import tv.melsatra.xycraft.core.utils.serialization.BinarySerializer;

public final class NetworkHandler {
    /**
     * Every send and broadcast goes through this channel, the same one the Builder registered the
     * packet types on.
     */
    private final SimpleChannel channel;

    private NetworkHandler(final SimpleChannel channel) {
        this.channel = channel;
    }

    public void send(final Packet.ServerBound packet) {
        channel.sendToServer(packet);
    }

    /**
     * Only a ServerPlayer can be addressed; any other Player throws IllegalArgumentException
     * rather than being ignored.
     */
    public void send(final Player player, final Packet.ClientBound packet) {
        if (player instanceof final ServerPlayer serverPlayer) {
            channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
        } else {
            throw new IllegalArgumentException("The player must be a ServerPlayer.");
        }
    }

    public void broadcast(final Packet.ClientBound packet) {
        channel.send(PacketDistributor.ALL.noArg(), packet);
    }

    public void broadcast(final Level level, final Packet.ClientBound packet) {
        // Reaches the players of the level's dimension; a non-server level throws instead.
        if (level instanceof final ServerLevel serverLevel) {
            channel.send(PacketDistributor.DIMENSION.with(serverLevel::m_46472_), packet);
        } else {
            throw new IllegalArgumentException("The level must be a ServerLevel.");
        }
    }

    public void broadcast(final Level level, final ChunkPos pos, final Packet.ClientBound packet) {
        // Unlike the level-only broadcast, this returns silently when m_46749_ is false for the
        // chunk's position, and no packet is sent.
        if (!level.m_46749_(pos.m_45615_())) {
            return;
        }
        channel.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_6325_(pos.f_45578_, pos.f_45579_)), packet);
    }

    public void broadcast(final Level level, final BlockPos pos, final Packet.ClientBound packet) {
        // Same silent skip as the ChunkPos form, tested on the block position itself.
        if (!level.m_46749_(pos)) {
            return;
        }
        channel.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), packet);
    }

    /**
     * Builds the channel name from domain and path, then defers to the ResourceLocation form.
     */
    public static Builder builder(final String domain, final String path, final int version) {
        return builder(new ResourceLocation(domain, path), version);
    }

    public static Builder builder(final ResourceLocation name, final int version) {
        return new Builder(name, version);
    }

    public static final class Builder {
        private final SimpleChannel channel;
        /**
         * Created together with the channel so the message consumers can capture it before build
         * is called. Each call to build returns this same instance.
         */
        private final NetworkHandler networkHandler;
        /**
         * Next message id. Each register call takes the current value and then increments it, so
         * the first packet gets 0 and the second gets 1. Both sides must therefore register the
         * same classes in the same order.
         */
        private int id = 0;

        public Builder(final ResourceLocation name, final int version) {
            // The number becomes a string, for example 3 becomes "3". Both equals checks accept a
            // remote side only when its version string is identical.
            final var versionString = "" + version;
            channel = NetworkRegistry.newSimpleChannel(
                    name,
                    () -> versionString,
                    versionString::equals,
                    versionString::equals
            );
            networkHandler = new NetworkHandler(channel);
        }

        public <T extends Packet> Builder register(final Class<T> packet, final BinarySerializer<T> serdes) {
            // Encoding and decoding are delegated to serdes. Handling runs on the network thread,
            // so work that needs the main thread goes through enqueueMainThread.
            channel.messageBuilder(packet, id++)
                    .encoder(serdes::serialize)
                    .decoder(serdes::deserialize)
                    .consumerNetworkThread((msg, ctx) -> {
                        // Only a client receives without a sender; a client-bound packet sent to
                        // the server is not handled.
                        if (msg instanceof Packet.ClientBound clientbound && ctx.get().getSender() == null) {
                            clientbound.handle(new Context.Client(networkHandler, ctx));
                            return true;
                        }
                        if (msg instanceof Packet.ServerBound serverbound) {
                            serverbound.handle(new Context.Server(networkHandler, ctx));
                            return true;
                        }
                        // Reached by a client-bound packet that arrived with a sender, meaning on
                        // the server; false reports it as not handled.
                        return false;
                    })
                    .add();
            return this;
        }

        public NetworkHandler build() {
            return networkHandler;
        }

        /**
         * Base of the two handler contexts. It is sealed to Client and Server, which share the
         * handler and the Forge event context.
         */
        private static abstract sealed class Context implements Packet.Context {
            protected final NetworkHandler networkHandler;
            protected final Supplier<NetworkEvent.Context> eventContext;

            private Context(final NetworkHandler networkHandler, final Supplier<NetworkEvent.Context> eventContext) {
                this.networkHandler = networkHandler;
                this.eventContext = eventContext;
            }

            @Override
            public NetworkHandler networkHandler() {
                return networkHandler;
            }

            @Override
            public void enqueueMainThread(final Runnable runnable) {
                // Defers the runnable through the Forge event context, because handle is called on
                // the network thread.
                eventContext.get().enqueueWork(runnable);
            }

            private static final class Client extends Context implements Packet.ClientBound.Context {
                private Client(final NetworkHandler networkHandler, final Supplier<NetworkEvent.Context> eventContext) {
                    super(networkHandler, eventContext);
                }

                @Override
                public Player player() {
                    // Comes from Utils.getClientPlayer rather than the event, which has no sender
                    // on the client.
                    return Utils.getClientPlayer();
                }
            }

            private static final class Server extends Context implements Packet.ServerBound.Context {
                private Server(final NetworkHandler networkHandler, final Supplier<NetworkEvent.Context> eventContext) {
                    super(networkHandler, eventContext);
                }

                @Override
                public ServerPlayer player() {
                    // The sending player as the Forge event context reports it for this message.
                    return eventContext.get().getSender();
                }
            }
        }
    }
}
