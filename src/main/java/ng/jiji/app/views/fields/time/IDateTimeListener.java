/*
 * Callback that receives a Date when a date or time field changes.
 */
package ng.jiji.app.views.fields.time;

import java.util.Date;

public interface IDateTimeListener {

	void onDateTimeChanged(Date value);

}
