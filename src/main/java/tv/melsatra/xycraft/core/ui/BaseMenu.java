package tv.melsatra.xycraft.core.ui;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

/**
 * The menu behind a BaseMenuUI. Components of the screen talk to it through
 * SBMenuComponentMessagePacket.
 */
public abstract class BaseMenu extends AbstractContainerMenu {
    protected BaseMenu(@Nullable MenuType<?> type, int containerId) {
        super(type, containerId);
    }

    /**
     * Receives the data a client component sent; menus with components override this.
     */
    public void onMessage(int component, byte[] data) {
    }
}
