/*
 * Email entry field that keeps the text field's editing, listener and state handling. It only
 * swaps in an email layout and calls the shared disableAutofill hook once subviews are built.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusChangingAction;

public class EmailInputView extends TextInputView implements IEmailInputView {
	
	public EmailInputView( Context context ) {
		super( context );
	}
	
	public EmailInputView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public EmailInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_text_email;
	}

	@Override
	public void initSubviews( Context context ) {
		// The parent's setup assigns and wires the edit text, so the hook runs after it.
		super.initSubviews(context);
		disableAutofill();
	}

	@Override
	public void focusChanged( boolean hasFocus, FocusChangingAction direction ) {
		super.focusChanged(hasFocus, direction);
	}
}
