/*
 * Single query for whether a slot reports itself as locked.
 */
package tv.melsatra.xycraft.core.utils.container;

public interface LockableSlot {
    boolean isLocked();
}
