/*
 * Rule that takes the fluid state of a block state through m_60819_ and tests it against one fluid
 * tag via m_205070_. The codec stores the tag under "tag" with the TagKey codec for
 * Registries.f_256808_, and the water and lava factories wrap fixed FluidTags constants.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.NotNull;

public record FluidTagRule(TagKey<Fluid> tag) implements IRule, FluidRuleGroup {
    public static final Supplier<Codec<FluidTagRule>> Codec = Suppliers.memoize(()-> TagKey.m_203877_(Registries.f_256808_).fieldOf("tag").xmap(FluidTagRule::new, FluidTagRule::tag).codec());

    public static FluidTagRule water(){
        return new FluidTagRule(FluidTags.f_13131_);
    }

    public static FluidTagRule lava(){
        return new FluidTagRule(FluidTags.f_13132_);
    }

    @Override
    public boolean matches(BlockState state) {
        return state.m_60819_().m_205070_(tag());
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return CoreRules.RuleFluidTag.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FluidTagRule rule){
            // Equality rests on the tag alone, in line with the record's generated hashCode over
            // that same single component.
            return tag().equals(rule.tag());
        }
        return false;
    }
}
