/*
 * Lets a field be given the FocusHandler that receives its focus changes.
 */
package ng.jiji.app.views.edittext;

public interface FocusableEdit {
	void setFocusListener(FocusHandler listener);
}
