/*
 * Base factory for expandable radio rows. It inflates the item layout and wraps it in a
 * RadioButtonExpandableViewHolder, then sets id, tag and checked state on the holder's root.
 * Finally it hands the holder to the subclass to fill in text and content.
 */
package ng.jiji.app.views.fields.checkablelist.singleselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.layouts.CheckableHolderLayout;

public abstract class RadioButtonItemAdapter<Item> implements ICheckableItemViewFactory<Item> {

	private final LayoutInflater inflater;

	protected RadioButtonItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View createCheckableItemView(
			ViewGroup parent, Item item, int id, boolean checked) {

		View itemView = inflater.inflate(getItemLayout(), parent, false);

		RadioButtonExpandableViewHolder holder = new RadioButtonExpandableViewHolder(itemView, id);
		CheckableHolderLayout checkableView = holder.getCheckableView();
		// Repeats the id the holder constructor already set; the tag holds the item the group
		// later reports to listeners.
		checkableView.setId(id);
		checkableView.setTag(item);
		checkableView.setChecked(checked);

		itemView = holder.getRootView();
		onBindViewHolder(holder, item);

		return itemView;
	}

	/**
	 * A subclass can return LAYOUT_COMPACT or another layout whose root is a CheckableHolderLayout
	 * with text and form_fields children.
	 */
	protected int getItemLayout() {
		return RadioButtonExpandableViewHolder.LAYOUT;
	}

	protected abstract void onBindViewHolder(RadioButtonExpandableViewHolder holder, Item item);

	@Override
	public Class<? extends Checkable> getRadioItemClass() {
		return CheckableHolderLayout.class;
	}
}
