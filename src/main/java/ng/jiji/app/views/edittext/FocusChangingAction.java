/*
 * Causes passed with each focus change to a FocusHandler.
 */
package ng.jiji.app.views.edittext;

public enum FocusChangingAction {
	TAP_ON_INPUT,
	BACK_PRESSED,
	EXTERNAL_FOCUS_REQUEST,
	DONE_KEY_PRESSED
}
