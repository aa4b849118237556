/*
 * Callback receiving a field's new focus state and the action that caused it.
 */
package ng.jiji.app.views.edittext;

public interface FocusHandler {
	void focusChanged(boolean focused, FocusChangingAction action);
}
