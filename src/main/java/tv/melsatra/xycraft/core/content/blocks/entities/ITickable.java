/*
 * Supplies tick dispatch for block entities. Entities implement Client or Server, and getTicker
 * returns one ticker that calls the matching method. A static helper spreads periodic work across
 * game times by seed.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public interface ITickable {


    interface Client {
        void tickClient(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state);
    }

    interface Server {
        void tickServer(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state);
    }

    static boolean shouldTick(@NotNull Level level, int Seed, int Every) {
        // Game time plus Seed plus one must divide evenly; with Every 20 and Seed 4 this fires at
        // 15, 35, 55, and Every 0 throws ArithmeticException.
        return ((level.m_46467_() + Seed + 1L) % Every) == 0;
    }

    @NotNull
    static <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> entityType) {
        return (lvl, pos, blockState, entity) -> {
            if (entity instanceof CoreBlockEntity tEntity) {
                // Only CoreBlockEntity instances are checked for a repeat tick in the same game
                // time.
                if (!tEntity.isUniqueTick(lvl)) return;
            }
            // The side is read from the level captured from getTicker, while the tick calls get
            // the ticker's own level; entities implementing neither interface do nothing.
            if (level.f_46443_) {
                if (entity instanceof Client tickEntity)
                    tickEntity.tickClient(lvl, pos, blockState);
            } else {
                if (entity instanceof Server tickEntity)
                    tickEntity.tickServer(lvl, pos, blockState);
            }
        };
    }
}
