/*
 * Base factory that inflates a compact select row and stores the item as the tag on both the row
 * and its title. While the row is checked, the title is bold and activated. Subclasses supply the
 * title and may switch on a count label.
 */
package ng.jiji.app.views.fields.checkablelist.factory;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.labels.CheckableTextView;
import ng.jiji.app.views.layouts.CheckableHolderLayout;

public abstract class LightListItemViewFactory<Item> implements ICheckableItemViewFactory<Item> {

	private static final int LAYOUT = R.layout.view_item_select_compact;

	private final LayoutInflater inflater;

	protected LightListItemViewFactory(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View createCheckableItemView(
			ViewGroup parent, Item item, int id, boolean checked) {
		// The row is inflated without attaching it to the parent, because the field views add each
		// returned row themselves.
		CheckableHolderLayout checkableHolder = (CheckableHolderLayout) inflater.inflate(LAYOUT, parent, false);
		checkableHolder.setTag(item);

		checkableHolder.setId(id);
		// The holder's checked state is what the group tracks, since getRadioItemClass reports
		// CheckableHolderLayout; the title and count below only mirror it.
		checkableHolder.setChecked(checked);
		checkableHolder.setTag(item);

		{
			TextView valueTitle = checkableHolder.findViewById(R.id.value_title);
			valueTitle.setText(getTitle(item));
			valueTitle.setTag(item);
			valueTitle.setActivated(checked);
			valueTitle.setTypeface(valueTitle.getTypeface(), checked ? Typeface.BOLD : Typeface.NORMAL);

			// Restyles the title on every later check change, so bold and activated follow the
			// selection after the row is built.
			checkableHolder.setOnCheckedChangeListener(isChecked -> {
				valueTitle.setActivated(isChecked);
				valueTitle.setTypeface(Typeface.create(valueTitle.getTypeface(), isChecked ? Typeface.BOLD : Typeface.NORMAL));
			});
		}

		{
			CheckableTextView countView = checkableHolder.findViewById(R.id.count);
			countView.setChecked(checked);
			if (displayCounts()) {
				countView.setText(getCountText(item));
				countView.setVisibility(View.VISIBLE);
			} else {
				countView.setText(null);
				countView.setVisibility(View.VISIBLE);
			}
		}

		return checkableHolder;
	}

	@Override
	public Class<? extends Checkable> getRadioItemClass() {
		return CheckableHolderLayout.class;
	}

	/**
	 * Off by default, so getCountText is not consulted unless a subclass overrides this to return
	 * true.
	 */
	public boolean displayCounts() {
		return false;
	}

	public CharSequence getCountText(Item item) {
		return null;
	}

	public abstract CharSequence getTitle(Item item);
}
