/*
 * Renders the dialog's items as checkable child views of a DeepCheckboxGroup and reports check
 * changes back as typed items. The dialog supplies the view factory and listener, then calls
 * showAllItems with the full list and current selection each time it changes. The group's untyped
 * callbacks are forwarded to the dialog through onCheckedChanged.
 */
package ng.jiji.app.views.dialogs.multiselect;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Set;

import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener;
import ng.jiji.app.views.layouts.DeepCheckboxGroup;
import ng.jiji.app.views.layouts.IOnCheckedChangeListener;

public class MultiSelectItemLayout<Item> extends DeepCheckboxGroup implements IOnCheckedChangeListener {

    private ICheckableItemViewFactory<Item> viewFactory;
    private OnItemCheckedListener<Item> itemCheckedListener;

    public MultiSelectItemLayout(Context context) {
        super(context);
    }

    /**
     * The factory must not be null. Its radio item class is handed to the group as the class of
     * the views it treats as checkable.
     */
    public void setViewFactory(ICheckableItemViewFactory<Item> viewFactory) {
        this.viewFactory = viewFactory;

        setCheckableViewClass(viewFactory.getRadioItemClass());
    }

    /**
     * Registers this layout as the group's listener, so that the group's callbacks are forwarded
     * to the given item listener.
     */
    public void setListener(OnItemCheckedListener<Item> listener) {
        setOnCheckedChangeListener(this);
        this.itemCheckedListener = listener;
    }

    /**
     * Rebuilds every child from scratch. A null list leaves the layout empty. The position passed
     * to the factory is the current child count, so items whose view comes back null do not take a
     * position. If the factory throws for an item, the error is logged and that item is skipped.
     */
    public void showAllItems(List<? extends Item> items, Set<Item> selectedItems) {
        removeAllViews();
        if (items == null) {
            return;
        }

        for (Item item : items) {
            try {
                View v = viewFactory.createCheckableItemView(this, item, getChildCount(), selectedItems.contains(item));
                if (v != null) {
                    // Views without layout params fill the width and wrap their height.
                    if (v.getLayoutParams() == null) {
                        addView(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    } else {
                        addView(v);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(int position, Object value, boolean isChecked) {
        if (itemCheckedListener != null) {
            // The group reports the value as an Object, which is cast back to Item.
            itemCheckedListener.onCheckedChanged((Item) value, isChecked);
        }
    }
}
