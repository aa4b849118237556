/*
 * Declares how a checkable list builds one view per item and which Checkable view class its group
 * should track as the checked item.
 */
package ng.jiji.app.views.fields.checkablelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

public interface ICheckableItemViewFactory<Item> {

	View createCheckableItemView(ViewGroup parent, Item item, int id, boolean checked);

	Class<? extends Checkable> getRadioItemClass();
}
