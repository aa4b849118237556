/*
 * Contract for a field that shows a month-and-year start and end and reports picker and till-now
 * events to a delegate.
 */
package ng.jiji.app.views.fields.ranges;

import ng.jiji.app.views.fields.IFieldView;

public interface IDateRangeFieldView extends IFieldView {

    void setDelegate(IRangeViewDelegate delegate);

    void showValue(int startYear, int startMon, int endYear, int endMon);
}
