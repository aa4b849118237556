/*
 * Callback receiving a picked item; the item parameter accepts null.
 */
package ng.jiji.app.views.fields.select

interface OnItemSelectedListener<Item> {

    fun onItemSelected(item: Item?)

}
