/*
 * Feeds the price parsed by PriceTextWatcher into the bound price row: stores it and reports
 * NumberInput when it changes, then clears the row's error.
 */
package ng.jiji.app.ui.base.adapter

import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.views.fields.price.PriceTextWatcher

class InputPriceTextWatcher(
    private val holder: FieldsItemsListAdapter.InputPriceViewHolder
) : PriceTextWatcher() {

    override fun onPriceChanged(newPrice: Long) {
        (holder.item as FieldItem.InputPriceItem?)?.let { item ->
            if (item.price == null || item.price != newPrice) {
                item.price = newPrice
                holder.listener.onAction(FieldAction.NumberInput(item.name, newPrice))
            }
        }
        holder.binding.tilInput.error = null
    }
}
