/*
 * Reports a checkable view's id, tag and new checked state.
 */
package ng.jiji.app.views.layouts;

public interface IOnCheckedChangeListener {
	void onCheckedChanged(int id, Object tag, boolean checked);
}
