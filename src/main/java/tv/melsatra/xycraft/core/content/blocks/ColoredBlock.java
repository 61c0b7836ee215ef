/*
 * Defines a tinted block whose color comes from a ColorSource and whose map color is snapped to
 * the nearest of sixteen palette entries. Each state also carries Spawnable: placement always sets
 * it false, using Items.f_42784_ on the block turns it true, and isValidSpawn reads it.
 * tryToAllowSpawns is static and takes the state as an argument, so it works for any block whose
 * state defines Spawnable.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import tv.melsatra.xycraft.core.utils.ColorSource;
import tv.melsatra.xycraft.core.utils.ColorUtils;

public class ColoredBlock extends XyBlock implements IColored {
    protected final ColorSource _colorSource;
    protected final MapColor mapColor;

    public ColoredBlock(ColorSource color, Properties properties) {
        super(properties);
        this._colorSource = color;
        // The map color is fixed from the color given at construction time; getMapColor returns it
        // for every state and position.
        this.mapColor = getClosestMaterialColor(color.getColor());
        m_49959_(m_49966_().m_61124_(CoreStateProperties.Spawnable, false));
    }

    /**
     * Candidate map colors searched by getClosestMaterialColor; on equal distances the entry
     * listed first wins.
     */
    private static final MapColor[] colorPool = {
            MapColor.f_283811_,
            MapColor.f_283750_,
            MapColor.f_283931_,
            MapColor.f_283869_,
            MapColor.f_283832_,
            MapColor.f_283916_,
            MapColor.f_283765_,
            MapColor.f_283818_,
            MapColor.f_283779_,
            MapColor.f_283772_,
            MapColor.f_283889_,
            MapColor.f_283743_,
            MapColor.f_283748_,
            MapColor.f_283784_,
            MapColor.f_283913_,
            MapColor.f_283927_
    };

    /**
     * Linear search comparing ColorUtils.convertRGBToComponents of the input with that of each
     * candidate's f_283871_. The strict less-than means a later candidate at the same distance
     * never displaces an earlier one, and MapColor.f_283808_ is returned only if no candidate
     * scores below Integer.MAX_VALUE.
     */
    public static MapColor getClosestMaterialColor(int color) {
        MapColor closest = MapColor.f_283808_;
        double currentDif = Integer.MAX_VALUE;

        Vector3f colorVec = ColorUtils.convertRGBToComponents(color);
        for (MapColor materialColor : colorPool) {
            Vector3f materialColorVec = ColorUtils.convertRGBToComponents(materialColor.f_283871_);
            double distance = colorVec.distance(materialColorVec);
            if (distance < currentDif) {
                currentDif = distance;
                closest = materialColor;
            }
        }

        return closest;
    }

    @Override
    public MapColor getMapColor(BlockState state, BlockGetter level, BlockPos pos, MapColor defaultColor) {
        return mapColor;
    }

    /**
     * Each get() on the returned supplier builds a new ColoredBlock with its own properties chain,
     * all sharing the one ColorSource passed in.
     */
    public static Supplier<Block> supplier(ColorSource color) {
        return () -> new ColoredBlock(color,
                BlockBehaviour.Properties.m_60926_(Blocks.f_152490_)
                        .m_60918_(SoundType.f_154654_)
                        .m_60999_()
                        .m_60978_(Blocks.f_50069_.m_155943_())
        );
    }

    public static Supplier<Block> supplier() {
        return supplier(new ColorSource.Arbitrary(0xFFffffff));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(CoreStateProperties.Spawnable);
    }

    @Override
    @NotNull
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand interactionHand, @NotNull BlockHitResult hit) {
        // The spawn-flag interaction gets first claim on the click; any result other than PASS
        // ends handling before the parent's m_6227_ runs.
        InteractionResult interactionResult = tryToAllowSpawns(state, level, pos, player, interactionHand);
        return interactionResult != InteractionResult.PASS ? interactionResult : super.m_6227_(state, level, pos, player, interactionHand, hit);
    }

    // Consumes the held item to mark a non-spawnable block as allowing mob spawns.
    public static InteractionResult tryToAllowSpawns(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand interactionHand) {
        ItemStack stack = player.m_21120_(interactionHand);
        // Any other item, or a block already marked spawnable, leaves everything untouched and
        // yields PASS.
        if (stack.m_41720_() == Items.f_42784_ && !state.m_61143_(CoreStateProperties.Spawnable)) {
            if (player instanceof ServerPlayer) {
                CriteriaTriggers.f_10562_.m_285767_((ServerPlayer) player, pos, stack);
            }

            // Built from the incoming state, so any other properties it carries, such as
            // PillarColoredBlock's Axis, stay as they were.
            BlockState spawnableBlockState = state.m_61124_(CoreStateProperties.Spawnable, true);
            // Shrinks by zero, leaving the stack untouched, when player.m_7500_() is true;
            // otherwise one item is used up.
            stack.m_41774_(player.m_7500_() ? 0 : 1);

            level.m_7731_(pos, spawnableBlockState, 11);
            level.m_220407_(GameEvent.f_157792_, pos, GameEvent.Context.m_223719_(player, spawnableBlockState));
            level.m_5898_(player, 3003, pos, 0);
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    @Override
    public boolean isValidSpawn(BlockState state, BlockGetter level, BlockPos pos, SpawnPlacements.Type type, EntityType<?> entityType) {
        // Entity type f_20532_ may spawn on any state; every other type needs Spawnable true.
        return entityType == EntityType.f_20532_ || state.m_61143_(CoreStateProperties.Spawnable);
    }

    @Override
    @Nullable
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // Ignores the context, so every placed block starts with Spawnable false and must be
        // enabled again through tryToAllowSpawns.
        return m_49966_().m_61124_(CoreStateProperties.Spawnable, false);
    }

    @Override
    public int getColorOfItem(ItemStack stack, int index) {
        // Index -1 yields -1, any other index the ColorSource's current color;
        // IColored.getColorOfBlock routes block tinting through here as well.
        return index == -1 ? -1 : _colorSource.getColor();
    }
}
