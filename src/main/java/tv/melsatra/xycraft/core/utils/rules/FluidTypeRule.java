/*
 * Rule that compares, with equals, the FluidType of a block state's fluid, taken through m_60819_.
 * Its codec reads and writes the type under "fluid_type" through the Forge fluid type registry,
 * which is looked up only when the memoized supplier is first read.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public record FluidTypeRule(FluidType fluidType) implements IRule, FluidRuleGroup {
    public static final Supplier<Codec<FluidTypeRule>> Codec = Suppliers.memoize(()-> ForgeRegistries.FLUID_TYPES.get().getCodec().fieldOf("fluid_type").xmap(FluidTypeRule::new, FluidTypeRule::fluidType).codec());

    /**
     * Both factories call get on ForgeMod registry objects, so they work only once fluid types
     * have been registered.
     */
    public static FluidTypeRule water(){
        return new FluidTypeRule(ForgeMod.WATER_TYPE.get());
    }
    public static FluidTypeRule lava(){
        return new FluidTypeRule(ForgeMod.LAVA_TYPE.get());
    }

    @Override
    public boolean matches(BlockState state) {
        return state.m_60819_().getFluidType().equals(fluidType());
    }

    @Override
    public @NotNull RuleType<?> getType() {
        return CoreRules.RuleFluidType.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FluidTypeRule rule){
            return rule.fluidType().equals(fluidType());
        }
        return false;
    }
}
