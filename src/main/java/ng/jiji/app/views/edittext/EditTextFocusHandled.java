/*
 * An edit text with a Done key that reports its own focus gains and losses to a FocusHandler, each
 * tagged with the action that caused it. setFocused keeps the last reported state, so each change
 * is reported once. Done and Back report their cause first and then move focus to an ancestor
 * view, which takes focus from this field. The focus change that follows then matches the stored
 * state and is not reported again.
 */
package ng.jiji.app.views.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import ng.jiji.app.R;

// Modified EditText. Adds support for Done button and onFocusChange callback

public class EditTextFocusHandled extends AppCompatEditText implements FocusableEdit {

	/**
	 * Last state passed to the listener; it starts false, matching an unfocused field.
	 */
	private boolean hasFocus = false;
	private FocusHandler mListener;


	public EditTextFocusHandled(Context context) {
		super(context);
		setup(context);
	}

	public EditTextFocusHandled(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public EditTextFocusHandled(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	void setup(Context context) {
		setHintTextColor(AppCompatResources.getColorStateList(context, R.color.hint_color_sel));
		setShowSoftInputOnFocus(true);
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
	}

	@Override
	public void onEditorAction(int actionCode) {
		super.onEditorAction(actionCode);
		// Reports the Done action as the cause before moving focus to an ancestor, as Back does, so
		// the focus loss that follows is not reported again.
		if (actionCode == EditorInfo.IME_ACTION_DONE) {
			setFocused(false, FocusChangingAction.DONE_KEY_PRESSED);
			setFocusOnParentView();
		}
	}

	@Override
	public void setFocusListener(FocusHandler listener) {
		mListener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Any change not already reported by Done or Back arrives here and is tagged
		// EXTERNAL_FOCUS_REQUEST.
		setFocused(focused, FocusChangingAction.EXTERNAL_FOCUS_REQUEST);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key-down of Back is acted on, so the key-up does not repeat the move.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			setFocused(false, FocusChangingAction.BACK_PRESSED);
			setFocusOnParentView();
		}
		return super.dispatchKeyEvent(event);
	}

	private void setFocused(boolean focused, FocusChangingAction action) {
		if (hasFocus != focused) {
			hasFocus = focused;
			if (mListener != null) {
				mListener.focusChanged(focused, action);
			}
		}
	}

	/**
	 * Walks up from the direct parent and stops at an ancestor focusable in touch mode, at the
	 * content root, just below a ScrollView ancestor, or after 10 steps. The ancestor it stops at
	 * is given focus. Example: with a ScrollView as the grandparent, the loop never runs and the
	 * direct parent takes focus.
	 */
	private void setFocusOnParentView() {
		if (getParent() == null || !(getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) getParent();
		int tries = 10;
		while (parent.getParent() instanceof ViewGroup && !(parent.getParent() instanceof ScrollView)) {
			parent = (ViewGroup) parent.getParent();
			if (--tries <= 0) {
				break;
			}
			// The direct parent is never tested here; it is only kept when the walk cannot go up.
			if (parent.isFocusableInTouchMode() || parent.getId() == android.R.id.content) {
				break;
			}
		}
		// On O and above the ancestor's default focus highlight is turned off. It is then made
		// focusable in touch mode so requestFocus can take focus from this field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			parent.setDefaultFocusHighlightEnabled(false);
		}
		parent.setFocusableInTouchMode(true);
		parent.requestFocus();
	}

}
