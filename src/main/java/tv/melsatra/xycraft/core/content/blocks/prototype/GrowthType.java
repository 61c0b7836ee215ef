/*
 * Tells growth attempts whether to roll for chance or skip the roll.
 */
package tv.melsatra.xycraft.core.content.blocks.prototype;

public enum GrowthType {
  Random,
  Deterministic,
}
