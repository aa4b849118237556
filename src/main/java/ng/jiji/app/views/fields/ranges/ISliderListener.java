/*
 * Receives new low and high range values; isInner is true when the change came from the slider,
 * false when it came from typed text.
 */
package ng.jiji.app.views.fields.ranges;

public interface ISliderListener {
    void onLowValueChanged(Long newValue, boolean isInner);
    void onHighValueChanged(Long newValue, boolean isInner);
}
