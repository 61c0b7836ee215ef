/*
 * Defines a base block with default properties, and a nested variant that also acts as an
 * EntityBlock. The variant builds its block entity from a supplied BlockEntityType. It hands
 * ticker creation to ITickable.getTicker, so every entity it creates is ticked through that shared
 * client or server dispatch.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.blocks.entities.CoreBlockEntity;
import tv.melsatra.xycraft.core.content.blocks.entities.ITickable;

public class XyBlock extends Block {

    /**
     * The no-argument path builds its Properties inline and then joins the custom constructor, so
     * both paths share one Block setup.
     */
    public XyBlock() {
        this(BlockBehaviour.Properties
                .m_284310_() //Init
                .m_60999_()
                .m_155954_(Blocks.f_50069_.m_155943_())); //same destroy time as stone
    }

    public XyBlock(Properties pProperties) {
        super(pProperties);
    }


    public static class WithEntity extends XyBlock implements EntityBlock {
        /**
         * Kept as a Supplier and resolved only when a block entity is created, so the type need
         * not exist yet when this block is constructed.
         */
        final Supplier<BlockEntityType<CoreBlockEntity>> EntityType;

        public WithEntity(Properties properties, Supplier<BlockEntityType<CoreBlockEntity>> TEType) {
            super(properties);
            EntityType = TEType;
        }

        @Nullable
        @Override
        public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
            // Each call asks the supplier again and builds a fresh entity for this position and
            // state.
            return EntityType.get().m_155264_(pPos, pState);
        }

        @Nullable
        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
            // A ticker comes back for any block entity type, not only CoreBlockEntity, and the
            // choice of what to run happens inside that ticker.
            return ITickable.getTicker(pLevel, pState, pBlockEntityType);
        }
    }
}
