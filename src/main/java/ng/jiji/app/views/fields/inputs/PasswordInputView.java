/*
 * Password entry field: the plain text field with a password layout, which calls the shared
 * disableAutofill hook after the parent has found and wired the edit text.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.util.AttributeSet;

import ng.jiji.app.R;

public class PasswordInputView extends TextInputView {
	
	public PasswordInputView( Context context ) {
		super( context );
	}
	
	public PasswordInputView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public PasswordInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_text_password;
	}

	@Override
	public void initSubviews( Context context ) {
		super.initSubviews(context);
		disableAutofill();
	}
}
