/*
 * Base factory that builds a row around a CheckBox holding the item's title, id and tag, with an
 * optional count label. Rows get one of two alternating backgrounds. The alternation is state kept
 * in the factory, so it follows the order of createCheckableItemView calls across every list that
 * shares one instance.
 */
package ng.jiji.app.views.fields.checkablelist.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;

public abstract class ZebraItemCheckboxFactory<Item> implements ICheckableItemViewFactory<Item> {
	private static final int LAYOUT = R.layout.view_input_checkbox_item;

	private LayoutInflater inflater;
	/**
	 * Flips after each created row, starting true, so rows come out dark, light, dark and so on.
	 */
	private boolean isZebraDarkSide;

	protected ZebraItemCheckboxFactory(Context context) {
		inflater = LayoutInflater.from(context);
		isZebraDarkSide = true;
	}

	@Override
	public View createCheckableItemView(
			ViewGroup parent, Item item, int id, boolean checked) {
		final View rootView = inflater.inflate(LAYOUT, parent, false);

		{
			CheckBox checkBox = rootView.findViewById(R.id.radio);
			checkBox.setText(getTitle(item));
			// The id and checked state go on the CheckBox, not the root, because CheckBox is the
			// class this factory reports to the group.
			checkBox.setId(id);
			checkBox.setChecked(checked);
			checkBox.setTag(item);
		}

		{
			TextView countView = rootView.findViewById(R.id.count);
			if (displayCounts()) {
				countView.setText(getCountText(item));
				countView.setVisibility(View.VISIBLE);
			} else {
				countView.setVisibility(View.GONE);
			}
		}

		rootView.setTag(item);

		rootView.setBackgroundResource(isZebraDarkSide
				? R.drawable.ripple_llight_llgreen_active_stroke5_green_right
				: R.drawable.ripple_white_llgreen_stroke5_green_right);
		isZebraDarkSide = !isZebraDarkSide;

		return rootView;
	}

	@Override
	public Class<? extends Checkable> getRadioItemClass() {
		return CheckBox.class;
	}

	/**
	 * Off by default; when false the count view is GONE and getCountText is never called.
	 */
	public boolean displayCounts() {
		return false;
	}
	public CharSequence getCountText(Item item) {
		return null;
	}

	public abstract String getTitle(Item item);
}
