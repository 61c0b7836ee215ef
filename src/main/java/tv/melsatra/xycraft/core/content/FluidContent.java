/*
 * Registers a fluid type plus source and flowing fluids through two deferred registers, and wires
 * all three into one shared ForgeFlowingFluid.Properties. It also stores per-locale names, a model
 * path and a creative tab, and each setter returns this so calls can chain.
 */
package tv.melsatra.xycraft.core.content;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class FluidContent implements IContent<FluidContent> {
    public final RegistryObject<ForgeFlowingFluid.Source> Source;
    public final RegistryObject<ForgeFlowingFluid.Flowing> Flowing;
    public final RegistryObject<FluidType> Type;
    /**
     * This single Properties instance is handed to both fluid factories and to the optional
     * configuring consumer.
     */
    public final ForgeFlowingFluid.Properties FluidProperties;

    private String _modelPath;
    protected final HashMap<String, String> _localizations = new HashMap<>();
    private RegistryObject<CreativeModeTab> _tab;


    public FluidContent(String name, DeferredRegister<Fluid> fluidMap, DeferredRegister<FluidType> fluidTypeMap, Supplier<FluidType> type, Function<ForgeFlowingFluid.Properties, ForgeFlowingFluid.Source> source, Function<ForgeFlowingFluid.Properties, ForgeFlowingFluid.Flowing> flowing, Consumer<ForgeFlowingFluid.Properties> fluidProperties) {
        // Registration must come first because the Properties constructor takes the three
        // RegistryObjects. The Source and Flowing lambdas read FluidProperties only when the
        // register calls them, after the assignment below, so they pick up any changes the
        // consumer makes.
        Type = fluidTypeMap.register(name, type);
        Source = fluidMap.register(name, () -> source.apply(getFluidProperties()));
        // The flowing fluid is registered under a prefixed name, e.g. name "oil" gives
        // "flowing_oil", while the source and the type both use the plain name.
        Flowing = fluidMap.register("flowing_" + name, () -> flowing.apply(getFluidProperties()));
        FluidProperties = new ForgeFlowingFluid.Properties(Type, Source, Flowing);
        // A null consumer leaves the Properties with only type, source and flowing set.
        if (fluidProperties != null) {
            fluidProperties.accept(FluidProperties);
        }
        // The default en_us name is the string from m_135815_ of the source id; withName("en_us",
        // ...) replaces it.
        _localizations.put("en_us", Source.getId().m_135815_());
    }

    public ForgeFlowingFluid.Properties getFluidProperties() {
        return FluidProperties;
    }

    @Override
    public ResourceLocation id() {
        return Type.getId();
    }

    @Override
    public FluidContent withModelPath(String modelPath) {
        _modelPath = modelPath;
        return this;
    }

    @Override
    public FluidContent withName(String locale, String localizedName)
    {
        _localizations.put(locale, localizedName);
        return this;
    }

    @Override
    public String getLocalizedName(String locale) {
        // Returns null for any locale that was never set.
        return _localizations.get(locale);
    }

    @Override
    public String modelPath() {
        return _modelPath;
    }

    @Override
    public RegistryObject<CreativeModeTab> tab() {
        return _tab;
    }

    @Override
    public FluidContent setTab(RegistryObject<CreativeModeTab> tab) {
        _tab = tab;
        return this;
    }
}
