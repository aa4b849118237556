/*
 * Base single-line text field on which the email, password, phone, area and status fields build.
 * initSubviews takes the edit text from the layout named by layoutRes and registers this view as
 * its focus listener and text watcher. Edits and focus changes then flow to the one listener set
 * by setListener. Callers push values, labels, errors, state and a character counter back into the
 * same edit text. Subclasses change the layout and may add steps after super.initSubviews.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.edittext.FocusHandler;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;
import ng.jiji.app.views.fields.AppearanceSettings;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

public class TextInputView extends SimpleInputView
		implements IInputFieldView, FocusHandler, TextWatcher {
	
	/**
	 * Set in initSubviews; the other methods use it, so calling them earlier fails with a null
	 * dereference.
	 */
	protected MaterialEditTextFocusHandled text;
	protected IUserInputListener<String> onTextChangedListener;
	
	
	public TextInputView( Context context ) {
		super( context );
	}
	
	public TextInputView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}
	
	public TextInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}
	
	@Override
	protected int layoutRes() {
		return R.layout.view_input_text;
	}
	
	@Override
	public void setEnabled( boolean enabled ) {
		super.setEnabled( enabled );
		text.setEnabled( enabled );
	}
	
	@Override
	public void initSubviews( Context context ) {
		super.initSubviews( context );
		
		text = findViewById( R.id.text );
		if( !isEnabled() ) {
			text.setEnabled( false );
		}
		
		text.setFocusListener( this );
		text.addTextChangedListener( this );
	}
	
	@Override
	public void showPlaceholder( CharSequence hint ) {
		text.setPlaceholderText( hint );
	}
	
	@Override
	public void showLabel( CharSequence label ) {
		text.setFloatingLabelText( label );
	}
	
	@Override
	public void showProgress( int min, int max, String value ) {
		String progress;
		ValueState state;
		
		// This is checked before min, so an empty value shows a blank counter rather than "0/min".
		if( ( value == null ) || value.isEmpty() ) {
			state = ValueState.INVALID;
			progress = "";
			
		} else if( value.length() < min ) {
			// With min 3 and max 10, "ab" shows "2/3" as invalid.
			progress = value.length() + "/" + min;
			state = ValueState.INVALID;
			
		} else if( value.length() > max ) {
			progress = value.length() + "/" + max;
			state = ValueState.INVALID;
			
		} else {
			// MAX_VALUE means no upper limit, so only the length is shown: "hello" gives "5",
			// while max 10 gives "5/10".
			if( max < Integer.MAX_VALUE ) {
				progress = value.length() + "/" + max;
			} else {
				progress = String.valueOf( value.length() );
			}
			state = ValueState.OK;
		}
		
		text.showCharCounter( progress, state );
	}
	
	@Override
	public void setListener( IUserInputListener<String> listener ) {
		this.onTextChangedListener = listener;
	}
	
	@Override
	public void focusChanged( boolean hasFocus, FocusChangingAction direction ) {
		if( onTextChangedListener != null ) {
			onTextChangedListener.focusChanged( hasFocus, direction );
		}
	}
	
	@Override
	public void showValue( String value ) {
		text.setText( value, false );
	}
	
	@Override
	public void showFieldState( ValueState state ) {
		text.setState( state );
	}
	
	@Override
	public void clearValue() {
		text.setText( null );
	}
	
	@Override
	public void showError( CharSequence error ) {
		super.showError( error );
		// Only a non-null error forces INVALID; passing null leaves the state unchanged.
		if( error != null ) {
			text.setState( ValueState.INVALID );
		}
	}
	
	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
	
	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count ) {
	}

	@Override
	public void afterTextChanged( Editable s ) {
		if( onTextChangedListener != null ) {
			// Sends the full current text after each edit, so typing "3" after "12" reports "123".
			onTextChangedListener.onValueChanged(
					s == null ? null : s.toString() );
		}
	}
	
	public EditText getEditText() {
		return text;
	}
	
	@Override
	public void focusInput() {
		// Focus is requested first because showSoftInput acts on the focused view.
		text.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE );
		// If the service is unavailable, focus still moves but no keyboard is shown.
		if( imm != null ) {
			imm.showSoftInput( text, InputMethodManager.SHOW_IMPLICIT );
		}
	}
	
	@Override
	public void setAppearanceSettings( AppearanceSettings settings ) {
		// Only the OK-mark flag is read from the settings.
		boolean showCheckmark = settings.isShowOkButton();
		text.setShowOkMark( showCheckmark );
	}
	
	public void setInputType( int type ) {
		text.setInputType( type );
	}
	
	protected void disableAutofill() {
	}
}
