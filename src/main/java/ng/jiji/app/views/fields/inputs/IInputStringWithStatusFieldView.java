/*
 * String input field that can also display a free-form status line.
 */
package ng.jiji.app.views.fields.inputs;

public interface IInputStringWithStatusFieldView extends IInputFieldView {
	
	void showStatus( CharSequence status );
}
