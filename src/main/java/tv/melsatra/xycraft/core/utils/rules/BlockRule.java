/*
 * Rule matching states of one block, compared by reference; its codec stores the block under the
 * "block" key through the Forge block registry codec.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public record BlockRule(Block block) implements IRule {
    /**
     * Suppliers.memoize builds the codec on the first get and hands back that same instance
     * afterwards, so the registry codec isn't touched when the class loads.
     */
    public static final Supplier<Codec<BlockRule>> Codec = Suppliers.memoize(()->ForgeRegistries.BLOCKS.getCodec().fieldOf("block").xmap(BlockRule::new, BlockRule::block).codec());
    @Override
    public boolean matches(BlockState state) {
        return state.m_60713_(block());
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return CoreRules.RuleBlock.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockRule rule){
            return block() == rule.block();
        }
        return false;
    }
}
