// Stand-in for the host (Minecraft 1.20.1 / Forge): a plant block that sits on soil.
package net.minecraft.world.level.block;

import net.minecraftforge.common.IPlantable;

public class BushBlock extends Block implements IPlantable {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
