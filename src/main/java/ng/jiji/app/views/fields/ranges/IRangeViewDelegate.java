/*
 * Callbacks from a date range field: open the start or end picker, and react to the till-now
 * toggle.
 */
package ng.jiji.app.views.fields.ranges;

public interface IRangeViewDelegate {

    void openPicker(boolean startDate);

    void tillNowChecked(boolean tillNow);
}
