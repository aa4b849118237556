/*
 * Lets a checkable list receive the factory that builds its item views.
 */
package ng.jiji.app.views.fields.checkablelist;

public interface ICheckableListView<Item> {

	void setViewFactory(ICheckableItemViewFactory<Item> viewFactory);

}
