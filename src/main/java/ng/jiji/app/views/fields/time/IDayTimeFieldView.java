/*
 * Field view contract that takes a Date to show and a listener for changes.
 */
package ng.jiji.app.views.fields.time;

import java.util.Date;

import ng.jiji.app.views.fields.IFieldView;

public interface IDayTimeFieldView extends IFieldView {

	void setListener(IDateTimeListener listener);
	void showValue(Date value, boolean canChangeTime);

}
