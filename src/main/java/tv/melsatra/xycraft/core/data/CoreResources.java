/*
 * Holds shared resource locations. CloudFX is the block/cloudfx path in the xycraft_core
 * namespace.
 */
package tv.melsatra.xycraft.core.data;

import net.minecraft.resources.ResourceLocation;

public interface CoreResources {
    ResourceLocation CloudFX = new ResourceLocation("xycraft_core", "block/cloudfx");
}
