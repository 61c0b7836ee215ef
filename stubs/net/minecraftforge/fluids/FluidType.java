// Stand-in for the host (Minecraft 1.20.1 / Forge): a fluid's shared properties (its description id).
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    private final String descriptionId;

    public FluidType(Properties properties) { this.descriptionId = properties.descriptionId; }

    /**
     * Gives null when no descriptionId was set; Forge then derives one from the fluid type's
     * registry id.
     */
    public String getDescriptionId() { return descriptionId; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    @Override
    public String toString() { return "FluidType[" + descriptionId + "]"; }

    public static final class Properties {
        private String descriptionId;

        private Properties() {
        }

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }
    }
}
