/*
 * Rule matching exactly one block state, encoded under "block_state" with BlockState.f_61039_ and
 * typed as CoreRules.RuleBlockState.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public record BlockStateRule(BlockState state) implements IRule{
    public static final Supplier<Codec<BlockStateRule>> Codec = Suppliers.memoize(()->BlockState.f_61039_.fieldOf("block_state").xmap(BlockStateRule::new, BlockStateRule::state).codec());
    @Override
    public boolean matches(BlockState state) {
        // Compared with ==, so only that very state instance matches, not another state of the
        // same block.
        return state() == state;
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return CoreRules.RuleBlockState.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockStateRule rule){
            return state().equals(rule.state());
        }
        return false;
    }
}
