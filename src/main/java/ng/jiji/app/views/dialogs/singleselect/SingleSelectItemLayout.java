/*
 * A radio-group layout that fills itself with one row per item, each built by an item view
 * factory, and forwards the item of each checked change to a value listener.
 */
package ng.jiji.app.views.dialogs.singleselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.layouts.DeepRadioGroup;

public class SingleSelectItemLayout<Item> extends DeepRadioGroup {

	private OnValueChangedListener<Item> listener;
	private ICheckableItemViewFactory<Item> viewFactory;


	public SingleSelectItemLayout(Context context) {
		super(context);
	}

	/**
	 * viewFactory must not be null, since its radio item class is passed to the group at once.
	 */
	public void setViewFactory(ICheckableItemViewFactory<Item> viewFactory) {
		this.viewFactory = viewFactory;
		this.setCheckableViewClass(viewFactory.getRadioItemClass());
	}

	public void setListener(OnValueChangedListener<Item> listener) {
		this.listener = listener;
		// The item is forwarded whatever isChecked is, through a raw listener type, so the call is
		// unchecked.
		setOnCheckedChangeListener((group, item, isChecked) -> {
			OnValueChangedListener rawListener = this.listener;
			if (rawListener != null) {
				rawListener.onValueChanged(item);
			}
		});
	}

	/**
	 * Replaces all rows, so repeated calls do not add up, and a null list leaves the group empty.
	 * The chosen row is matched by reference, not by equals. A row whose creation throws is
	 * skipped; because the index is the current child count, the next row takes its position.
	 */
	public void showAllItems(List<? extends Item> nodes, Item chosen) {
		removeAllViews();
		if (nodes == null)
			return;
		for (Item item : nodes) {
			try {
				View v = viewFactory.createCheckableItemView(this, item,
						getChildCount(), item == chosen);
				if (v.getLayoutParams() == null) {
					v.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
					));
				}
				addView(v);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
