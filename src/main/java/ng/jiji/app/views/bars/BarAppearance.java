/*
 * Four display modes for a bar: hidden, visible, or interactive starting hidden or visible.
 */
package ng.jiji.app.views.bars;

public enum BarAppearance {

    HIDDEN,
    VISIBLE,

    INTERACTIVE_INITIALLY_HIDDEN,
    INTERACTIVE_INITIALLY_VISIBLE

}
