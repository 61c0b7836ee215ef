/*
 * Creative tab that passes its builder straight to CreativeModeTab.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraft.world.item.CreativeModeTab;

public class CoreCreativeTab extends CreativeModeTab {

    public CoreCreativeTab(Builder builder) {
        super(builder);
    }
}
