/*
 * Phone entry field that keeps the plain text field's behaviour with a phone layout and adds a
 * public toggle for the edit text's OK mark.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.util.AttributeSet;

import ng.jiji.app.R;

public class PhoneInputView extends TextInputView {
	
	public PhoneInputView( Context context ) {
		super( context );
	}
	
	public PhoneInputView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public PhoneInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected int layoutRes() {
		return R.layout.view_input_text_phone;
	}
	
	/**
	 * Relies on text having been set by the inherited initSubviews.
	 */
	public void showOkMark( boolean visible ) {
		text.setShowOkMark( visible );
	}
}
