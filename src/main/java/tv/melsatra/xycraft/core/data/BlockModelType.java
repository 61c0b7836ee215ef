/*
 * Model kinds used to choose how each block's state and model are generated.
 */
package tv.melsatra.xycraft.core.data;

public enum BlockModelType {
    Block,
    Connected,
    Cloud,
    Custom
}
