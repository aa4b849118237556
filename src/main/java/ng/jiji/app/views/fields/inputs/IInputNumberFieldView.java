/*
 * Contract for numeric fields that report raw text to a listener and can toggle decimal input.
 */
package ng.jiji.app.views.fields.inputs;

import ng.jiji.app.views.fields.IFieldView;

public interface IInputNumberFieldView extends IFieldView {
	
	void setListener( IUserInputListener<String> listener );
	
	void setAllowFloatingPoint( boolean allowed );
	
	void showValue( String value );
}
