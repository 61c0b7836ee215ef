/*
 * An abstract block attached to one face, recorded in StateDirection, that also carries the
 * f_61362_ boolean tied to Fluids.f_76193_. Placement picks the direction from the context and
 * sets the boolean from the fluid already at the position; a wrench-like click rotates it through
 * IWrenchUse.rotate. Subclasses give one base shape through getDownShapeForBaking, and a
 * per-direction table is built from it with ShapeUtils.rotate.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import tv.melsatra.xycraft.core.content.capabilities.player.ModifierKeyCapability;
import tv.melsatra.xycraft.core.utils.ShapeUtils;

public abstract class SidePartBlock extends Block implements SimpleWaterloggedBlock {
    public SidePartBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(CoreStateProperties.StateDirection, Direction.DOWN).m_61124_(BlockStateProperties.f_61362_, false));
    }

    /**
     * Up and down orientations are returned unchanged; only horizontal ones are passed through the
     * Rotation.
     */
    public BlockState rotate(BlockState state, LevelAccessor level, BlockPos pos, Rotation rotation) {
        Direction orientation = state.m_61143_(CoreStateProperties.StateDirection);
        if (orientation.m_122434_() == Direction.Axis.Y) return state;
        return state.m_61124_(CoreStateProperties.StateDirection, rotation.m_55954_(orientation));
    }

    @Override
    @NotNull
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand interactionHand, @NotNull BlockHitResult hitResult) {
        ItemStack stack = player.m_21120_(interactionHand);
        // An empty hand counts here too when the modifier key is active; if rotate returns null
        // because the clicked face is on the block's own axis, the click falls through to the
        // parent.
        if (IWrenchUse.hasWrenchLikeAction(player, stack, true)) {
            InteractionResult wrenchResult = IWrenchUse.rotate(state, level, pos, hitResult);
            if (wrenchResult != null) return wrenchResult;
        }
        return super.m_6227_(state, level, pos, player, interactionHand, hitResult);
    }

    @Override
    public boolean m_6864_(@NotNull BlockState state, @NotNull BlockPlaceContext context) {
        return false;
    }

    @Override
    public boolean m_5946_(@NotNull BlockState state, @NotNull Fluid fluid) {
        return false;
    }

    @Override
    @NotNull
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(BlockStateProperties.f_61362_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(CoreStateProperties.StateDirection);
        builder.m_61104_(BlockStateProperties.f_61362_);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        FluidState fluidstate = ctx.m_43725_().m_6425_(ctx.m_8083_());
        // Example: if the context's m_43719_ is UP, the block faces DOWN; with the modifier key
        // held the second flip restores UP.
        Direction direction = ctx.m_43719_().m_122424_();
        if (ModifierKeyCapability.of(ctx.m_43723_())) direction = direction.m_122424_();
        // The boolean is true only when the fluid already at the target position is
        // Fluids.f_76193_.
        return this.m_49966_().m_61124_(CoreStateProperties.StateDirection, direction).m_61124_(BlockStateProperties.f_61362_, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState other, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos otherPos) {
        // Only states with the boolean set call level.m_186469_; either way the returned state is
        // whatever the parent computes for the neighbour update.
        if (state.m_61143_(BlockStateProperties.f_61362_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, other, level, pos, otherPos);
    }

    /**
     * Built per instance during field initialization, one slot for each of the six directions,
     * each rotated from the single base shape by ShapeUtils.rotate.
     */
    private final VoxelShape[] SHAPES = Util.m_137469_(new VoxelShape[6], array -> {
        VoxelShape downShape = getDownShapeForBaking();
        Arrays.setAll(array, i -> ShapeUtils.rotate(downShape, Direction.m_122376_(i)));
    });

    public abstract VoxelShape getDownShapeForBaking();

    @NotNull
    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // The lookup index comes from the direction's m_122411_, so it must agree with the
        // Direction.m_122376_ index used to fill SHAPES.
        return SHAPES[state.m_61143_(CoreStateProperties.StateDirection).m_122411_()];
    }
}
