// Stand-in for the host (Minecraft 1.20.1 / Forge): shared block state property instances.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class);
    public static final IntegerProperty f_61422_ = new IntegerProperty("level", 0, 15);
    /**
     * Listed north, south, west, east, while the game's horizontal facing uses north, east, south,
     * west.
     */
    public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");
    public static final BooleanProperty DRAG = BooleanProperty.m_61465_("drag");
    public static final IntegerProperty AGE_1 = new IntegerProperty("age", 0, 1);
    public static final IntegerProperty AGE_2 = new IntegerProperty("age", 0, 2);
    public static final IntegerProperty AGE_3 = new IntegerProperty("age", 0, 3);
    public static final IntegerProperty AGE_5 = new IntegerProperty("age", 0, 5);
    public static final IntegerProperty AGE_7 = new IntegerProperty("age", 0, 7);
    public static final IntegerProperty AGE_15 = new IntegerProperty("age", 0, 15);
    public static final IntegerProperty STAGE = new IntegerProperty("stage", 0, 1);
    public static final IntegerProperty MOISTURE = new IntegerProperty("moisture", 0, 7);
    public static final EnumProperty<BambooLeaves> BAMBOO_LEAVES = EnumProperty.m_61587_("leaves", BambooLeaves.class);
}
