/*
 * Contract for a time-of-day range field. It shows both ends as hour and minute, opens a time
 * picker with a listener for the choice, and takes the delegate that opens the pickers.
 */
package ng.jiji.app.views.fields.ranges;

import ng.jiji.app.views.dialogs.monthyear.OnDateSetListener;
import ng.jiji.app.views.fields.IFieldView;

public interface IHoursRangeFieldView extends IFieldView {
    void showValue(int minHour, int minMin, int maxHour, int maxMin);
    void openHoursPicker(int initHour, int initMinute, final OnDateSetListener listener);
    void setDelegate(IFieldRangePickerDelegate delegate);
}
