/*
 * Same focus reporting as EditTextFocusHandled, built on MaterialEditText. It has a Done key,
 * passes causes to a FocusHandler, drops repeated states in updateFocus, and moves focus to an
 * ancestor after Done or Back. Unlike that class, Back moves focus before its cause is reported.
 * The key event is also passed on to the superclass's onKeyPreIme.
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

// Modified EditText. Adds support for Done button and onFocusChange callback

public class MaterialEditTextFocusHandled extends MaterialEditText implements FocusableEdit {

	/**
	 * Last state given to focusListener; it starts false.
	 */
	private boolean prevHasFocus = false;
	private FocusHandler focusListener;


	public MaterialEditTextFocusHandled(Context context) {
		super(context);
		setup();
	}

	public MaterialEditTextFocusHandled(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public MaterialEditTextFocusHandled(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}

	/**
	 * No hint color is set here, unlike in EditTextFocusHandled.
	 */
	void setup() {
		setShowSoftInputOnFocus(true);
		setImeOptions(EditorInfo.IME_ACTION_DONE);
		setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
	}

	@Override
	public void setFocusListener(FocusHandler listener) {
		this.focusListener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focus, direction, previouslyFocusedRect);
		// Changes not already reported by Done or Back are tagged EXTERNAL_FOCUS_REQUEST.
		updateFocus(focus, FocusChangingAction.EXTERNAL_FOCUS_REQUEST);
	}

	@Override
	public void onEditorAction(int actionCode) {
		super.onEditorAction(actionCode);
		if (actionCode == EditorInfo.IME_ACTION_DONE) {
			// Done is reported before focus moves, so the loss of focus that follows is not
			// reported again as EXTERNAL_FOCUS_REQUEST.
			updateFocus(false, FocusChangingAction.DONE_KEY_PRESSED);
			setFocusOnParentView();
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Focus is moved first. If that already cleared focus here, onFocusChanged has
			// reported the loss as EXTERNAL_FOCUS_REQUEST, and updateFocus drops the BACK_PRESSED
			// call below.
			setFocusOnParentView();
			updateFocus(false, FocusChangingAction.BACK_PRESSED);
		}
		return super.onKeyPreIme(keyCode, event);
	}

	private void updateFocus(boolean currentFocus, FocusChangingAction action) {
		if (prevHasFocus != currentFocus) {
			prevHasFocus = currentFocus;
			if (focusListener != null) {
				focusListener.focusChanged(currentFocus, action);
			}
		}
	}

	/**
	 * Same walk as in EditTextFocusHandled: up from the direct parent through at most 10
	 * ancestors. It stops just below a ScrollView, at the content root, or at an ancestor
	 * focusable in touch mode, which is then made focusable and given focus.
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
			if (parent.isFocusableInTouchMode() || parent.getId() == android.R.id.content) {
				break;
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			parent.setDefaultFocusHighlightEnabled(false);
		}
		parent.setFocusableInTouchMode(true);
		parent.requestFocus();
	}

}
