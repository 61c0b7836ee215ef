// Stand-in for the host (Minecraft 1.20.1 / Forge): a chunk of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess {
    protected final ChunkPos chunkPos;

    protected ChunkAccess(ChunkPos pos) { this.chunkPos = pos; }

}
