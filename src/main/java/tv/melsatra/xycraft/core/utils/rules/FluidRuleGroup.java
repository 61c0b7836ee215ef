/*
 * Marker interface with no members, implemented by FluidTagRule and FluidTypeRule.
 */
package tv.melsatra.xycraft.core.utils.rules;

public interface FluidRuleGroup{
}
