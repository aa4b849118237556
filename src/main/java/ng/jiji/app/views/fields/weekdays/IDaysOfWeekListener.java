/*
 * Callback that receives a tapped day's position and its new checked state.
 */
package ng.jiji.app.views.fields.weekdays;

public interface IDaysOfWeekListener {

	void dayOfWeekChosen(int index, boolean checked);
}
