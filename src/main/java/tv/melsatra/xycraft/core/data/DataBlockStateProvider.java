/*
 * Abstract base for block state providers. It only forwards the output, mod id and file helper to
 * Forge's BlockStateProvider, leaving the registrations to subclasses.
 */
package tv.melsatra.xycraft.core.data;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class DataBlockStateProvider extends BlockStateProvider {
    public DataBlockStateProvider(PackOutput output, String modId, ExistingFileHelper exFileHelper) {
        super(output, modId, exFileHelper);
    }
}
