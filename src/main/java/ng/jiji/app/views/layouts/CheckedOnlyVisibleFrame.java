/*
 * Ties the frame's visibility to a checked flag: checking makes it VISIBLE and unchecking makes it
 * GONE, so it takes no space. The flag starts false, but visibility is not touched until
 * setChecked or toggle is first called, so a new frame shows as its layout declares.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A checkable frame that is visible only while checked.
 */
public class CheckedOnlyVisibleFrame extends FrameLayout implements Checkable {
	
	private boolean isChecked = false;
	
	public CheckedOnlyVisibleFrame(Context context) {
		super(context);
	}
	
	public CheckedOnlyVisibleFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CheckedOnlyVisibleFrame(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		setVisibility(isChecked ? VISIBLE : GONE);
	}
	
	@Override
	public boolean isChecked() {
		return isChecked;
	}
	
	@Override
	public void toggle() {
		// Flips the flag directly instead of calling setChecked, but applies the same visibility
		// rule.
		isChecked = !isChecked;
		setVisibility(isChecked ? VISIBLE : GONE);
	}
}
