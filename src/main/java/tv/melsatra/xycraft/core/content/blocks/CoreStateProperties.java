/*
 * Collects the block state properties shared across these blocks as interface constants, so every
 * class that adds one uses the same property instance; Axis and LightValue reuse existing
 * BlockStateProperties fields.
 */
package tv.melsatra.xycraft.core.content.blocks;

import java.util.EnumMap;

import net.minecraft.Util;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface CoreStateProperties {
    EnumProperty<Direction.Axis> Axis = BlockStateProperties.f_61365_;
    EnumProperty<Direction> StateDirection = EnumProperty.m_61587_("direction", Direction.class);

    /**
     * Read and written by ColoredBlock for its spawn rules; its serialized name is allow_spawns,
     * not the field name.
     */
    BooleanProperty Spawnable = BooleanProperty.m_61465_("allow_spawns");
    BooleanProperty Powered = BooleanProperty.m_61465_("powered");
    IntegerProperty LightValue = BlockStateProperties.f_61422_;

    BooleanProperty ActiveSideDown = BooleanProperty.m_61465_("active_down");
    BooleanProperty ActiveSideUp = BooleanProperty.m_61465_("active_up");

    BooleanProperty ActiveSideNorth = BooleanProperty.m_61465_("active_north");
    BooleanProperty ActiveSideSouth = BooleanProperty.m_61465_("active_south");
    BooleanProperty ActiveSideWest = BooleanProperty.m_61465_("active_west");
    BooleanProperty ActiveSideEast = BooleanProperty.m_61465_("active_east");

    /**
     * Maps each of the six Direction values to its active-side property, so code can look up a
     * face's flag from a Direction instead of switching on it.
     */
    EnumMap<Direction, BooleanProperty> ActiveSideMap = Util.m_137537_(() -> {
        EnumMap<Direction, BooleanProperty> map = new EnumMap<>(Direction.class);
        map.put(Direction.DOWN, ActiveSideDown);
        map.put(Direction.UP, ActiveSideUp);
        map.put(Direction.NORTH, ActiveSideNorth);
        map.put(Direction.SOUTH, ActiveSideSouth);
        map.put(Direction.WEST, ActiveSideWest);
        map.put(Direction.EAST, ActiveSideEast);
        return map;
    });
}
