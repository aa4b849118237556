/*
 * Wraps an inflated expandable radio row. It gives access to the row's checkable root, its label
 * and a content frame that can be filled with one inflated layout.
 */
package ng.jiji.app.views.fields.checkablelist.singleselect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.CheckableHolderLayout;
import ng.jiji.app.views.layouts.CheckedOnlyVisibleFrame;

/**
 * Holds a checkable item view with a text label and a content frame
 * ({@code R.id.form_fields}) that is shown only while the item is checked.
 */
public class RadioButtonExpandableViewHolder {

	public static final int LAYOUT = R.layout.item_radio_expandable;
	public static final int LAYOUT_COMPACT = R.layout.item_radio_expandable_compact;

	private final CheckableHolderLayout itemView;
	private final TextView textView;
	private final CheckedOnlyVisibleFrame expandableContentParent;


	RadioButtonExpandableViewHolder(View itemView, int id) {
		expandableContentParent = itemView.findViewById(R.id.form_fields);
		// Clears whatever the row layout put in the frame, so its content comes only from
		// setExpandableContent.
		expandableContentParent.removeAllViews();

		textView = itemView.findViewById(R.id.text);

		// The row layout's root must be a CheckableHolderLayout, or this cast throws.
		this.itemView = (CheckableHolderLayout) itemView;
		this.itemView.setId(id);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public View getRootView() {
		return itemView;
	}

	public CheckableHolderLayout getCheckableView() {
		return itemView;
	}

	public View setExpandableContent(int layoutId) {
		// Replaces rather than appends: earlier content is removed first, so the frame holds only
		// the latest inflated layout, whose view is returned for binding.
		expandableContentParent.removeAllViews();
		View contentView = LayoutInflater.from(expandableContentParent.getContext())
				.inflate(layoutId, expandableContentParent, false);
		expandableContentParent.addView(contentView);
		return contentView;
	}

	public TextView getTextView() {
		return textView;
	}
}
