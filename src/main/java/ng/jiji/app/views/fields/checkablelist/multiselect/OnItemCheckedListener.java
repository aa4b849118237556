/*
 * Callback receiving one item and its new checked state from a multi-select list.
 */
package ng.jiji.app.views.fields.checkablelist.multiselect;

public interface OnItemCheckedListener<Item> {

	void onCheckedChanged(Item item, boolean isChecked);
}
