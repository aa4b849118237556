/*
 * A vertical group that finds every view of checkableClass anywhere beneath it and keeps the ids
 * of checked ones in checkedIds. Each change is reported to an IOnCheckedChangeListener with the
 * view's id and tag. CompoundButtons report their own changes through onCheckedChanged. Other
 * checkables are toggled by this group's onClick, which flips membership in checkedIds rather than
 * reading the view. Any number of views may be checked at once.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Set;

/**
 * A group of independently checkable views, searched for in all the subviews
 * and the subviews of subviews, and so on, down the tree to the leaves.
 */
public class DeepCheckboxGroup extends BaseCheckableListLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private IOnCheckedChangeListener listener;
	/**
	 * Holds ids, not views, so views sharing an id share one checked entry.
	 */
	private final Set<Integer> checkedIds = new HashSet<>();
	
	public DeepCheckboxGroup(Context context) {
		super(context);
	}
	
	public DeepCheckboxGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public DeepCheckboxGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
	}
	
	@Override
	protected void parseChild(View view) {
		// A matching view is treated as a leaf: its own children are not searched.
		if (checkableClass.isInstance(view)) {
			
			checkables.put(view.getId(), (Checkable) view);
			
			// A CompoundButton toggles itself on click, so the group only listens for its change.
			// Other checkables get a click listener that does the toggling.
			if (view instanceof CompoundButton) {
				CompoundButton compound = (CompoundButton) view;
				compound.setOnCheckedChangeListener(this);
				if (compound.isChecked()) {
					checkedIds.add(view.getId());
				}
			}
			else {
				view.setOnClickListener(this);
				if (((Checkable) view).isChecked()) {
					checkedIds.add(view.getId());
				}
			}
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
		
		// While the group is disabled, clicks change nothing and the listener is not called.
		if (isEnabled()) {
			int id = v.getId();
			// The new state is derived from the tracked ids, not from the view. For example, if
			// the id is not in checkedIds, the view becomes checked and the id is added.
			boolean isChecked = !checkedIds.contains(id);
			
			if (v instanceof Checkable) {
				((Checkable) v).setChecked(isChecked);
			}
			
			if (isChecked) {
				checkedIds.add(id);
			}
			else {
				checkedIds.remove(id);
			}
			
			// Reports the new state, checked or unchecked.
			if (listener != null) listener.onCheckedChanged(id, v.getTag(), isChecked);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		int id = buttonView.getId();
		if (isChecked) {
			checkedIds.add(id);
		}
		else {
			checkedIds.remove(id);
		}
		
		if (listener != null) listener.onCheckedChanged(id, buttonView.getTag(), isChecked);
	}
	
	public void setOnCheckedChangeListener(IOnCheckedChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * For CompoundButtons that were checked, setChecked(false) triggers onCheckedChanged, so the
	 * listener hears about each of them. Other checkables are unchecked without notice.
	 */
	public void uncheckAll() {
		checkedIds.clear();
		for (Checkable checkable : checkables.values()) {
			checkable.setChecked(false);
		}
	}
}
