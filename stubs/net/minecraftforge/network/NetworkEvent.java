// Stand-in for the host (Minecraft 1.20.1 / Forge): network message handling (the handler's context).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        /**
         * Runs at once on the calling thread; Forge queues the work.
         */
        public void enqueueWork(Runnable runnable) { runnable.run(); }
    }
}
