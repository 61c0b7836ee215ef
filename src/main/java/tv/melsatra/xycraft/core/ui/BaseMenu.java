package tv.melsatra.xycraft.core.ui;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.utils.container.GhostSlot;

/**
 * The menu behind a BaseMenuUI. Components of the screen talk to it through
 * SBMenuComponentMessagePacket.
 */
public abstract class BaseMenu extends AbstractContainerMenu {
    protected BaseMenu(@Nullable MenuType<?> type, int containerId) {
        super(type, containerId);
    }

    /**
     * Each ghost slot gets a data slot, so its strict flag reaches the client's menu when the
     * menu syncs.
     */
    @Override
    protected Slot m_38897_(Slot slot) {
        // Only ghost slots add a data slot, and before the slot itself. The client's menu must
        // therefore add the same slots in the same order so that data slot indices line up.
        if (slot instanceof GhostSlot ghostSlot) {
            m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    // The strict flag travels as 1 or 0.
                    return ghostSlot.isStrict() ? 1 : 0;
                }

                @Override
                public void m_6422_(int value) {
                    // Any nonzero value counts as strict. The internal setter is used so that
                    // syncing does not mark the slot changed.
                    ghostSlot.setStrictInternal(value != 0);
                }
            });
        }
        return super.m_38897_(slot);
    }

    /**
     * Receives the data a client component sent; menus with components override this.
     */
    public void onMessage(int component, byte[] data) {
    }
}
