// Stand-in for the host (Minecraft 1.20.1 / Forge): an integer range block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    public final int min, max;

    /**
     * The real one rejects min < 0 or max <= min.
     */
    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().toList());
        this.min = min;
        this.max = max;
    }

    @Override
    public String getName(Integer value) { return value.toString(); }
}
