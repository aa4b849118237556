/*
 * Contract for string input fields: edits and focus go out to one listener, and values, length
 * progress and focus come back in.
 */
package ng.jiji.app.views.fields.inputs;

import ng.jiji.app.views.fields.IFieldView;

/**
 * Input field view for String values.
 */
public interface IInputFieldView extends IFieldView {
	
	void setListener( IUserInputListener<String> listener );
	
	void showValue( String value );
	
	void showProgress( int min, int max, String value );
	
	void focusInput();
}
