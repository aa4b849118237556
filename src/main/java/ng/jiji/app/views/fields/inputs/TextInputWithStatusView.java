/*
 * Text field with a status line, which showStatus styles by matching keywords in the status text.
 * The status view is found in initSubviews after the parent setup, so showStatus must be called
 * after that.
 */
package ng.jiji.app.views.fields.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import ng.jiji.app.R;

public class TextInputWithStatusView extends TextInputView implements IInputStringWithStatusFieldView {
	
	private TextView statusView;
	
	public TextInputWithStatusView( Context context ) {
		super( context );
	}
	
	public TextInputWithStatusView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}
	
	public TextInputWithStatusView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}
	
	@Override
	public void initSubviews( Context context ) {
		super.initSubviews( context );
		statusView = findViewById( R.id.status_text );
	}
	
	@Override
	protected int layoutRes() {
		return R.layout.view_input_text_with_status;
	}
	
	@Override
	public void showStatus( CharSequence status ) {
		// A null or empty status hides the line.
		if( ( status != null ) && ( status.length() != 0 ) ) {
			statusView.setVisibility( View.VISIBLE );
			
			// Lowercased with a fixed locale so matching does not shift with device language; the
			// lowercased text is also what gets shown.
			String text = status.toString().toLowerCase( Locale.US );
			
			// Branch order matters: "inactive" and "invalid" land in the declined branch before
			// the OK branch could match "active" or "valid".
			if( text.contains( "moderat" ) ||
				text.equals( "checking" ) ||
				text.equals( "reviewing" ) ) {
				// moderating
				statusView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_tab_moderated_ad, 0, 0, 0 );
				statusView.setTextColor( ContextCompat.getColor(
						getContext(), R.color.secondary50 ) );
				
			} else if( text.startsWith( "decline" ) ||
					   text.startsWith( "close" ) ||
					   text.startsWith( "inactive" ) ||
					   text.startsWith( "block" ) ||
					   text.startsWith( "duplicate" ) ||
					   text.startsWith( "invalid" ) ) {
				// declined
				statusView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_decline, 0, 0, 0 );
				// For example, "Declined" becomes "declined" and gets the decline icon in the
				// error colour.
				statusView.setTextColor( ContextCompat.getColor(
						getContext(), R.color.error50 ) );
				
			} else if( text.contains( "active" ) ||
					   text.equals( "ok" ) ||
					   text.startsWith( "valid" ) ||
					   text.equals( "approved" ) ) {
				// ok
				statusView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_ok, 0, 0, 0 );
				statusView.setTextColor( ContextCompat.getColor(
						getContext(), R.color.text_secondary ) );
				// OK statuses are styled and then hidden, so "Approved" shows nothing.
				statusView.setVisibility( View.GONE );
				
			} else {
				// default
				statusView.setCompoundDrawablesWithIntrinsicBounds(
						0, 0, 0, 0 );
				// Unrecognised statuses stay visible as plain text with no icon.
				statusView.setTextColor( ContextCompat.getColor(
						getContext(), R.color.text_secondary ) );
			}
			
			statusView.setText( text );
			
		} else {
			statusView.setVisibility( View.GONE );
		}
	}
}
