/*
 * A block entity whose client and server tick methods both append to one list, in call order, so a
 * test can read back which side ticked and at what time.
 */
package tv.melsatra.xytest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import tv.melsatra.xycraft.core.content.blocks.entities.CoreBlockEntity;
import tv.melsatra.xycraft.core.content.blocks.entities.ITickable;

/**
 * The fixture's ticking block entity: it records each tick as "side gameTime".
 */
public class TestMachine extends CoreBlockEntity implements ITickable.Client, ITickable.Server {
    public final List<String> ticks = new ArrayList<>();

    public TestMachine(BlockPos pos, BlockState state) {
        // Reads TestContent.Machine, so it can run only after TestContent has initialized and
        // Machine's entity type exists.
        super(TestContent.Machine.entity(), pos, state);
    }

    @Override
    public void tickClient(Level level, BlockPos pos, BlockState state) {
        ticks.add("client " + level.m_46467_());
    }

    @Override
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        ticks.add("server " + level.m_46467_());
    }
}
