/*
 * Field view that shows per-day selections and reports taps to a listener.
 */
package ng.jiji.app.views.fields.weekdays;

import ng.jiji.app.views.fields.IFieldView;

public interface IDaysOfWeekFieldView extends IFieldView {

	void showValue(boolean[] days);
	void setListener(IDaysOfWeekListener l);
}
