// Stand-in for the host (Minecraft 1.20.1 / Forge): block behaviour defaults, block properties and the block state base.
package net.minecraft.world.level.block.state;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /**
     * Only the replaceable flag counts here, while the game also refuses replacement when the item
     * in hand is this block's own item.
     */
    public boolean m_6864_(BlockState state, BlockPlaceContext context) { return properties.replaceable; }

    public boolean m_5946_(BlockState state, Fluid fluid) { return properties.replaceable || !properties.hasCollision; }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape follows the collision flag here, so a no-collision block has an empty outline,
        // unlike the game, where the default shape is always a full cube and only the collision
        // shape becomes empty.
        return properties.hasCollision ? Shapes.block() : Shapes.m_83040_();
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public float m_155943_() { return properties.destroyTime; }

    public static class Properties {
        float destroyTime, explosionResistance;
        SoundType soundType = SoundType.STONE;
        boolean requiresCorrectToolForDrops, hasCollision = true, canOcclude = true, replaceable;
        MapColor mapColor = MapColor.f_283808_;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.properties, p = new Properties();
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.soundType = o.soundType;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.hasCollision = o.hasCollision;
            p.canOcclude = o.canOcclude;
            p.replaceable = o.replaceable;
            p.mapColor = o.mapColor;
            return p;
        }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; }

        public Properties m_155954_(float time) { destroyTime = time; return this; }

        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }

        public Properties noOcclusion() { canOcclude = false; return this; }

        public Properties replaceable() { replaceable = true; return this; }

        public Properties mapColor(MapColor color) { mapColor = color; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState self() { return (BlockState) this; }

        public Block m_60734_() { return owner; }

        public boolean m_60713_(Block block) { return owner == block; }

        public boolean m_204336_(TagKey<Block> tag) { return TagManager.contains(tag, owner); }

        /**
         * Only the plain air block counts, while the game also treats cave air and void air as
         * air.
         */
        public boolean m_60795_() { return owner == Blocks.AIR; }

        public FluidState m_60819_() { return owner.m_5888_(self()); }

        public boolean canOcclude() { return owner.properties.canOcclude; }

        public MapColor getMapColor(BlockGetter level, BlockPos pos) { return owner.getMapColor(self(), level, pos, owner.properties.mapColor); }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.m_5940_(self(), level, pos, CollisionContext.empty()); }

        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.m_7898_(self(), level, pos); }

        public BlockState getAppearance(BlockAndTintGetter level, BlockPos pos, Direction side, @Nullable BlockState queryState, @Nullable BlockPos queryPos) {
            return owner.getAppearance(self(), level, pos, side, queryState, queryPos);
        }

        // Soil rules: crops need farmland; a plant stacks on its own kind.
        public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
            Block plant = plantable.getPlant(level, pos.m_121945_(facing)).m_60734_();
            if (plant instanceof net.minecraft.world.level.block.CropBlock) return owner instanceof FarmBlock;
            return plant == owner;
        }

        public boolean isFertile(BlockGetter level, BlockPos pos) {
            return owner instanceof FarmBlock && m_61143_(BlockStateProperties.MOISTURE) > 0;
        }
    }
}
