/*
 * Creates a custom Forge registry of RuleType entries named "xycraft_core:rule" and registers the
 * five built-in rule types in it. Each entry is a method reference to a rule's memoized codec
 * supplier; it satisfies RuleType's single codec() method, so no codec is built until codec()
 * runs. Nothing is registered until Instance.register attaches map to the mod event bus, and
 * reading a RegistryObject before that fails.
 */
package tv.melsatra.xycraft.core.utils.rules;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

import tv.melsatra.xycraft.core.utils.IRegister;

public interface CoreRules {
    Registry Instance = new Registry();

    DeferredRegister<RuleType<?>> map = DeferredRegister.create(new ResourceLocation("xycraft_core", "rule"), "xycraft_core");
    Supplier<IForgeRegistry<RuleType<?>>> registry               = map.makeRegistry(RegistryBuilder::new);

    RegistryObject<RuleType<BlockRule>>      RuleBlock      = map.register("block_rule", () -> BlockRule.Codec::get);
    RegistryObject<RuleType<BlockTagRule>>   RuleBlockTag   = map.register("block_tag_rule", () -> BlockTagRule.Codec::get);
    RegistryObject<RuleType<BlockStateRule>> RuleBlockState = map.register("block_state_rule", () -> BlockStateRule.Codec::get);

    RegistryObject<RuleType<FluidTypeRule>> RuleFluidType = map.register("fluid_type_rule", () -> FluidTypeRule.Codec::get);
    RegistryObject<RuleType<FluidTagRule>>  RuleFluidTag  = map.register("fluid_tag_rule", () -> FluidTagRule.Codec::get);

    class Registry implements IRegister {
        @Override
        public void register(IEventBus bus) {
            map.register(bus);
        }
    }
}
