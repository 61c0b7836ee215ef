/*
 * Extends BlockContent with a second registered block for the wall form of a torch. The standing
 * block and the item go to the superclass, and wall() resolves the wall block through get() after
 * registration.
 */
package tv.melsatra.xycraft.core.content;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class TorchBlockContent extends BlockContent {
    private final RegistryObject<Block> _registryBlockWall;

    public TorchBlockContent(RegistryObject<Block> block, RegistryObject<Block> wallBlock, RegistryObject<Item> item) {
        super(block, item);
        _registryBlockWall = wallBlock;
    }

    public Block wall() {
        return _registryBlockWall.get();
    }
}
