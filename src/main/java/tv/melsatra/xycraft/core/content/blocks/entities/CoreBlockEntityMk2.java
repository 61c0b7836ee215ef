/*
 * Declares an abstract block entity base that only passes type, position and state to BlockEntity,
 * without CoreBlockEntity's Data hooks or tick tracking.
 */
package tv.melsatra.xycraft.core.content.blocks.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class CoreBlockEntityMk2 extends BlockEntity {

    public CoreBlockEntityMk2(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
