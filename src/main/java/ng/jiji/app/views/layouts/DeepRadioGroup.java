/*
 * A single-choice group over checkable views found anywhere in its subtree. Each matching view
 * gets this group as its click listener. check() marks the view with the given id checked and
 * every other view unchecked, then stores that id in checkedId. Each call to check notifies the
 * listener with checked true and the chosen view's tag, even when the id is unchanged or matches
 * no view. clearCheck unchecks everything without notifying.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.Map;

/**
 * A custom implementation of RadioGroup where we search for checkable views in all
 * the subviews and the subviews of subviews, and so on, down the tree to the leaves.
 */
public class DeepRadioGroup extends BaseCheckableListLayout implements IRadioGroup, View.OnClickListener {
	
	private IOnCheckedChangeListener listener;
	/**
	 * -1 means nothing is checked.
	 */
	private int checkedId = -1;
	
	public DeepRadioGroup(Context context) {
		super(context);
	}
	
	public DeepRadioGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public DeepRadioGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public void onViewRemoved(View child) {
		
		// The entry is removed only when it points at this very view. If the removed child is a
		// group, or another view owns the id, the entry stays.
		if (checkables.get(child.getId()) == child) {
			checkables.remove(child.getId());
		}
		if (child.getId() == checkedId) {
			checkedId = -1;
		}
		super.onViewRemoved(child);
	}
	
	@Override
	protected void parseChild(View view) {
		if (checkableClass.isInstance(view)) {
			
			checkables.put(view.getId(), (Checkable) view);
			
			view.setOnClickListener(this);
		}
		else if (view instanceof ViewGroup) {
			
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				
				View child = group.getChildAt(i);
				parseChild(child);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// While disabled, this re-applies the current choice to every view, undoing any state
		// change the clicked view made itself. The listener still fires.
		check(isEnabled()? v.getId(): checkedId);
	}
	
	@Override
	public void check(int selectedId) {
		
		checkedId = selectedId;
		
		Object tag = null;
		for (Map.Entry<Integer, Checkable> entry : checkables.entrySet()) {
			
			// The Integer key is unboxed for this comparison, so ids are compared by value.
			if (entry.getKey() == selectedId) {
				entry.getValue().setChecked(true);
				// Assumes every checkable in the map is a View.
				tag = ((View)entry.getValue()).getTag();
			}
			else {
				entry.getValue().setChecked(false);
			}
		}
		
		if (listener != null) listener.onCheckedChanged(checkedId, tag, true);
	}
	
	@Override
	public void setOnCheckedChangeListener(IOnCheckedChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void clearCheck() {
		checkedId = -1;
		for (Checkable checkable : checkables.values()) {
			checkable.setChecked(false);
		}
	}
	
	@Override
	public int getCheckedId() {
		return checkedId;
	}
}
