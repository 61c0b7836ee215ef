// Stand-in for the host (Minecraft 1.20.1 / Forge): a level: blocks by position (air elsewhere), block entities, entities, players, game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Long2ObjectMap<BlockState> blocks = new Long2ObjectOpenHashMap<>();
    private final Long2ObjectMap<BlockEntity> blockEntities = new Long2ObjectOpenHashMap<>();
    private final Int2ObjectMap<Entity> entities = new Int2ObjectOpenHashMap<>();
    private final List<Player> players = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long gameTime;

    public record ScheduledTick(BlockPos pos, Object type, int delay, long dueTime) {}

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        super(Level.class);
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        gatherCapabilities();
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return gameTime; }

    public void setGameTime(long time) { gameTime = time; }

    /**
     * Only height is checked, unlike Minecraft, which also bounds x and z.
     */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= getMinBuildHeight() && pos.m_123342_() < m_151558_(); }

    /**
     * A new chunk object each call, unlike Minecraft, which returns the level's loaded chunk.
     */
    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }

    public LevelChunk m_6325_(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z)); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos.m_121878_());
        return s == null ? Blocks.AIR.m_49966_() : s;
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }

    // Sky light 15 unless an occluding block is above; darkness is subtracted.
    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++)
            if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).canOcclude()) return 0;
        // Block light is ignored, unlike Minecraft, where this is the larger of block light and
        // darkened sky light.
        return Math.max(0, 15 - skyDarken);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        long key = pos.m_121878_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        BlockEntity be = blockEntities.get(key);
        if (be != null && (old.m_60734_() != state.m_60734_() || !(state.m_60734_() instanceof EntityBlock))) {
            blockEntities.remove(key);
            be.m_7651_();
            be = null;
        }
        if (be != null) be.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos.m_7949_(), state);
            if (created != null) {
                created.m_142339_(this);
                blockEntities.put(key, created);
                created.onLoad();
            }
        }
        markAndNotifyBlock(pos, null, old, state, flags, 512);
        return true;
    }

    // Unless flag 16 is set, each neighbour's updateShape sees the block now at pos.
    public void markAndNotifyBlock(BlockPos pos, @Nullable LevelChunk chunk, BlockState oldState, BlockState newState, int flags, int recursionLeft) {
        if ((flags & 16) != 0 || recursionLeft <= 0) return;
        BlockState here = m_8055_(pos);
        for (Direction d : Direction.values()) {
            BlockPos np = pos.m_121945_(d);
            BlockState ns = m_8055_(np);
            if (ns.m_60795_()) continue;
            BlockState updated = ns.m_60734_().m_7417_(ns, d.m_122424_(), here, this, np, pos);
            if (updated != ns) m_7731_(np, updated, (flags & ~1) | 16);
        }
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Does nothing here, unlike Minecraft, which passes the change to the state's neighborChanged.
     */
    public void m_213960_(BlockState state, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {}

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        // Ticks are only recorded in scheduledTicks and nothing here runs them when due, unlike
        // Minecraft.
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), fluid, delay, gameTime + delay));
    }

    /**
     * Level events make no sound or particles here, unlike Minecraft.
     */
    public void m_46796_(int type, BlockPos pos, int data) {}

    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {}

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    @Nullable
    public Entity m_6815_(int id) { return entities.get(id); }

    public List<Player> m_6907_() { return Collections.unmodifiableList(players); }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        if (entity instanceof Player p && !players.contains(p)) players.add(p);
        return true;
    }
}
