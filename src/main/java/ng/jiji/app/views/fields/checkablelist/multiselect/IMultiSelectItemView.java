/*
 * Contract for a field showing items that can each be checked; the selection comes in as a set and
 * changes are reported per item.
 */
package ng.jiji.app.views.fields.checkablelist.multiselect;

import java.util.List;
import java.util.Set;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;

public interface IMultiSelectItemView<Item> extends IFieldView {

	void showAllItems(List<? extends Item> items, Set<Item> selected);

	void setViewFactory(ICheckableItemViewFactory<Item> viewFactory);

	void setListener(OnItemCheckedListener<Item> listener);
}
