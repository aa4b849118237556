/*
 * Multi-line text field that overrides focus handling to reset its visual state when editing
 * starts or ends.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.edittext.FocusHandler;
import ng.jiji.app.views.fields.ValueState;

public class TextAreaInputView extends TextInputView implements FocusHandler {
	
	public TextAreaInputView( Context context ) {
		super(context);
	}
	
	public TextAreaInputView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public TextAreaInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public void focusChanged( boolean hasFocus, FocusChangingAction direction ) {
		// Gaining focus clears any error and marks the field OK; it is not passed to the listener.
		if( hasFocus ) {
			showError( null );
			showFieldState( ValueState.OK );
		} else {
			// On leaving, an empty field goes back to UNKNOWN and a non-empty one keeps its state.
			// The parent then forwards the focus loss to the listener.
			if( TextUtils.isEmpty( text.getEditableText() ) ) {
				showFieldState( ValueState.UNKNOWN );
			}
			
			super.focusChanged( hasFocus, direction );
		}
	}
	
	@Override
	protected int layoutRes() {
		return R.layout.view_input_text_area;
	}
}
