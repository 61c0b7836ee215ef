/*
 * States stored in a widget's Data.State, which starts at Idle.
 */
package tv.melsatra.xycraft.core.ui.widget;

public enum WidgetState {
    Idle, Active, Disabled, Hover, Hidden
}
