/*
 * Contract for a field that shows items with one selected item passed in and reports the chosen
 * item to a value-change listener.
 */
package ng.jiji.app.views.fields.checkablelist.singleselect;

import java.util.List;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;

public interface ISingleSelectItemView<Item> extends IFieldView {

	void showAllItems(List<? extends Item> items, Item selected);

	void setViewFactory(ICheckableItemViewFactory<Item> viewFactory);
	void setListener(OnValueChangedListener<Item> listener);
}
