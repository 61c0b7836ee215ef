/*
 * Rule that tests a block state against one block tag through the state's m_204336_. The codec
 * reads and writes the tag under "tag" using the TagKey codec built for Registries.f_256747_, and
 * equality compares the two tags with equals.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public record BlockTagRule(TagKey<Block> tag) implements IRule {
    public static final Supplier<Codec<BlockTagRule>> Codec = Suppliers.memoize(()-> TagKey.m_203877_(Registries.f_256747_).fieldOf("tag").xmap(BlockTagRule::new, BlockTagRule::tag).codec());
    @Override
    public boolean matches(BlockState state) {
        return state.m_204336_(tag());
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return CoreRules.RuleBlockTag.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockTagRule rule){
            return rule.tag().equals(tag);
        }
        return false;
    }
}
