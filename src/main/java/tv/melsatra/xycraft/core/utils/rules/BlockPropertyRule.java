/*
 * Rule that tests a block state by passing its single property to the state's m_61138_; unlike the
 * other rules in this package, it declares no codec.
 */
package tv.melsatra.xycraft.core.utils.rules;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.NotNull;

public record BlockPropertyRule<T extends Comparable<T>>(Property<T> property) implements IRule {
    @Override
    public boolean matches(BlockState state) {
        return state.m_61138_(property());
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return null;
    }
}
