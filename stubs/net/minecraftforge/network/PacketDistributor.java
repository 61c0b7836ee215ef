// Stand-in for the host (Minecraft 1.20.1 / Forge): picks which players a client-bound message reaches.
package net.minecraftforge.network;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, player) -> target.get() == player);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((target, player) -> true);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((target, player) -> Objects.equals(player.m_9236_().m_46472_(), target.get()));
    /**
     * Matches every player in the chunk's level, whereas Forge reaches only the players whose view
     * tracks that chunk.
     */
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>((target, player) -> target.get().m_62953_() == player.m_9236_());

    private final BiPredicate<Supplier<T>, ServerPlayer> test;

    private PacketDistributor(BiPredicate<Supplier<T>, ServerPlayer> test) { this.test = test; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(player -> test.test(input, player)); }

    public PacketTarget noArg() { return new PacketTarget(player -> test.test(() -> null, player)); }

    public static class PacketTarget {
        private final Predicate<ServerPlayer> includes;

        PacketTarget(Predicate<ServerPlayer> includes) { this.includes = includes; }

        public boolean includes(ServerPlayer player) { return includes.test(player); }
    }
}
