// Stand-in for the host (Minecraft 1.20.1 / Forge): an entity with an id, a level, a removed flag and capabilities.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ID_COUNTER = new AtomicInteger();
    private final Level level;
    private int id = ID_COUNTER.incrementAndGet();
    private boolean removed;

    protected Entity(Level level) {
        super(Entity.class);
        this.level = level;
        gatherCapabilities();
    }

    public int m_19879_() { return id; }

    public void m_20234_(int id) { this.id = id; }

    public Level m_9236_() { return level; }

    public boolean m_213877_() { return removed; }

    /**
     * Only sets the flag, while Minecraft also tells the level.
     */
    public void discard() { removed = true; }
}
