/*
 * A LinearLayout that acts as one checkable item and mirrors its checked state onto every
 * Checkable found among its descendants. Those descendants are made non-clickable and
 * non-focusable, so they do not consume touches themselves. The first checkable found sets the
 * holder's initial state, and later ones are forced to match it. setChecked and toggle push the
 * state to the whole set and report it to an optional listener, and setTintColor recolours the
 * RadioButtons in the set.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.HashSet;
import java.util.Set;

public class CheckableHolderLayout extends LinearLayout implements Checkable {
	
	private final Set<Checkable> checkableSet = new HashSet<>();
	private ICheckedChangeListener listener;
	private boolean isChecked = false;
	
	public CheckableHolderLayout(Context context) {
		super(context);
		init(context);
	}
	
	public CheckableHolderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CheckableHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
	
	}
	
	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// onViewAdded fires only for direct children, so a checkable added later inside an already
		// attached nested group is not picked up.
		parseChild(child, true);
	}
	
	/**
	 * Searches the subtree depth first. A Checkable is treated as a leaf and its own children are
	 * not searched, while other ViewGroups are walked from the last child to the first. With add
	 * false, the checkables found are removed from the set.
	 */
	private void parseChild(View child, boolean add) {
		if (child instanceof Checkable) {
			Checkable checkable = (Checkable) child;
			
			if (add) {
				
				// While the set is empty, the found view defines the holder's state. For example,
				// if the first view is checked, the holder becomes checked and each later view is
				// set checked as well.
				if (checkableSet.isEmpty()) {
					isChecked = checkable.isChecked();
				}
				else {
					checkable.setChecked(isChecked);
				}
				checkableSet.add(checkable);
				child.setClickable(false);
				child.setFocusable(false);
			}
			else {
				checkableSet.remove(checkable);
			}
		}
		else if (child instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) child;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				parseChild(group.getChildAt(i), add);
			}
		}
	}
	
	public void setTintColor(ColorStateList colorStateList) {
		for (Checkable checkable : checkableSet) {
			if (checkable instanceof RadioButton) {
				RadioButton button = (RadioButton) checkable;
				
				button.setBackgroundTintList(colorStateList);
				button.setButtonTintList(colorStateList);
				// The compound drawable and foreground tint setters exist only from API 23 (M), so
				// older devices get only the background and button tints.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					button.setCompoundDrawableTintList(colorStateList);
					button.setForegroundTintList(colorStateList);
				}
			}
		}
	}
	
	@Override
	public void onViewRemoved(View child) {
		parseChild(child, false);
		super.onViewRemoved(child);
	}
	
	@Override
	public void setChecked(boolean checked) {
		// The listener is called even when the new state equals the old one.
		isChecked = checked;
		for (Checkable checkable : checkableSet) {
			checkable.setChecked(isChecked);
		}
		if (listener != null) {
			listener.onCheckedChanged(isChecked);
		}
	}
	
	@Override
	public boolean isChecked() {
		return isChecked;
	}
	
	@Override
	public void toggle() {
		isChecked = !isChecked;
		for (Checkable checkable : checkableSet) {
			checkable.setChecked(isChecked);
		}
		if (listener != null) {
			listener.onCheckedChanged(isChecked);
		}
	}
	
	public void setOnCheckedChangeListener(ICheckedChangeListener listener) {
		this.listener = listener;
	}
	
	public interface ICheckedChangeListener {
		void onCheckedChanged(boolean checked);
	}
}
