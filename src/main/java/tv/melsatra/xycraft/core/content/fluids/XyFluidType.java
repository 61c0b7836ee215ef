/*
 * Fluid type that carries its own still and flowing texture locations and hands them to the client
 * through an extension object. The setters return this so they can be chained after
 * supplier(name).
 */
package tv.melsatra.xycraft.core.content.fluids;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

public class XyFluidType extends FluidType {
    private ResourceLocation StillResource;
    private ResourceLocation FlowingResource;

    public XyFluidType(Properties properties) {
        super(properties);
    }

    /**
     * The given name becomes the description id, which is the translation key the fluid shows
     * under.
     */
    public static XyFluidType supplier(String name) {
        return new XyFluidType(Properties.create().descriptionId(name));
    }

    public XyFluidType setStillResource(ResourceLocation resource) {
        this.StillResource = resource;
        return this;
    }

    public XyFluidType setFlowResource(ResourceLocation resource) {
        this.FlowingResource = resource;
        return this;
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientFluidTypeExtensions> consumer) {
        // The anonymous extension reads the fields on every call rather than copying them, so a
        // setter used after this method still changes the textures it returns.
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public @NotNull ResourceLocation getStillTexture() {
                return StillResource;
            }

            @Override
            public @NotNull ResourceLocation getFlowingTexture() {
                return FlowingResource;
            }
        });
    }
}
