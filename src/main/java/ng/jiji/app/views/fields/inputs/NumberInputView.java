/*
 * Numeric entry field wrapping one edit text from its layout. initSubviews finds that edit text
 * and registers this view as its focus listener and text watcher. Each edit then reaches
 * afterTextChanged and each focus change reaches focusChanged, and both are forwarded to the
 * single listener given to setListener. The listener gets the raw string, never a parsed number.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.edittext.FocusHandler;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

/**
 * Input view for numeric values.
 */
public class NumberInputView extends SimpleInputView
		implements IInputNumberFieldView, FocusHandler, TextWatcher {
	
	/**
	 * Assigned in initSubviews; the other methods dereference it, so calling them earlier fails
	 * with a null dereference.
	 */
	protected MaterialEditTextFocusHandled text;
	/**
	 * Single receiver for text and focus events; while null, those events are dropped.
	 */
	protected IUserInputListener<String> onTextChangedListener;
	
	
	public NumberInputView( Context context ) {
		super( context );
	}
	
	public NumberInputView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}
	
	public NumberInputView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}
	
	@Override
	protected int layoutRes() {
		return R.layout.view_input_number;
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
		// Copies a disabled state already set on this container to the child, which otherwise
		// starts from its layout's state.
		if( !isEnabled() ) {
			text.setEnabled( false );
		}
		
		text.setFocusListener( this );
		text.addTextChangedListener( this );
	}
	
	@Override
	public void setAllowFloatingPoint( boolean allowed ) {
		// With decimals allowed the keyboard accepts a point, as in "12.5"; otherwise it accepts
		// digits only.
		text.setInputType( allowed ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
								   : InputType.TYPE_CLASS_NUMBER );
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
		// Only a non-null error forces INVALID; passing null leaves the field state as it was.
		if( error != null ) {
			text.setState( ValueState.INVALID );
		}
	}
	
	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}
	
	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count ) {
	}
	
	@Override
	public void afterTextChanged( Editable s ) {
		if( onTextChangedListener != null ) {
			// Forwards the whole current text, not the changed range, so typing "3" after "12"
			// reports "123".
			onTextChangedListener.onValueChanged(
					s == null ? null : s.toString() );
		}
	}
}
