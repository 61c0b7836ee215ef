// Stand-in for the host (Minecraft 1.20.1 / Forge): game events (nothing listens here).
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");

    public final String name;

    /**
     * This stub has no notification radius, unlike the game's GameEvent constructor.
     */
    public GameEvent(String name) { this.name = name; }

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context m_223719_(@Nullable Entity source, @Nullable BlockState state) { return new Context(source, state); }
    }
}
