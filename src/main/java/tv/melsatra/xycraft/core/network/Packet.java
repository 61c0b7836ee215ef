/*
 * Splits packets into a sealed pair of directions, ClientBound and ServerBound. Each direction has
 * a handle method that receives a Context exposing the NetworkHandler, the player and main-thread
 * queuing.
 */
package tv.melsatra.xycraft.core.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public sealed interface Packet permits Packet.ClientBound, Packet.ServerBound {

    static non-sealed interface ClientBound extends Packet {
        void handle(Context context);

        static interface Context extends Packet.Context {
        }
    }

    static non-sealed interface ServerBound extends Packet {
        void handle(Packet.ServerBound.Context context);

        static interface Context extends Packet.Context {
            /**
             * Narrows player to ServerPlayer for packets handled on the server.
             */
            @Override
            ServerPlayer player();
        }
    }

    static interface Context {
        NetworkHandler networkHandler();

        Player player();

        void enqueueMainThread(Runnable runnable);

    }
}
