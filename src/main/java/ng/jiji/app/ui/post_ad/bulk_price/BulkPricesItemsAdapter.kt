/*
 * Shows a list of bulk-price rows and one "add" row, and turns taps and price edits into Action
 * objects sent to the one listener. The layout id used as the view type picks the holder, and
 * other types go to the base adapter. Each holder sets up its click and text listeners once in
 * init and reads whichever item is bound at the time, so events that come before any bind are
 * dropped. Price edits are written back into the bound item, so a later rebind shows the typed
 * value.
 */
package ng.jiji.app.ui.post_ad.bulk_price

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Locale
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemBulkPricesAddBinding
import ng.jiji.app.databinding.ItemBulkPricesBulkPriceBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.setOnDoneClick
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.fields.price.PriceTextWatcher

class BulkPricesItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is a layout resource id, so the row can be inflated straight from it
        // before the holder is chosen.
        val inflated = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_bulk_prices_bulk_price -> BulkPriceViewHolder(inflated)
            R.layout.item_bulk_prices_add -> AddViewHolder(inflated)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AddViewHolder(view: View) :
        InnerItemViewHolder<BulkPricesItem.Add>(view) {

        private val binding = ItemBulkPricesAddBinding.bind(view)

        init {
            binding.flBackgrouns.setOnClick {
                if (item != null) {
                    listener.onAction(OnAddClick)
                }
            }
        }

        override fun onBind(item: BulkPricesItem.Add) {
            // When the item is disabled, clicks on the background are blocked here, not in the
            // click handler. The icon tint below also shows the enabled state.
            binding.flBackgrouns.isEnabled = item.enable
            if (item.enable) {
                binding.ivAdd.setColorFilter(ContextCompat.getColor(ctx, R.color.primary50))
            } else {
                binding.ivAdd.setColorFilter(ContextCompat.getColor(ctx, R.color.neutral10))
            }
        }

    }

    inner class BulkPriceViewHolder(view: View) :
        InnerItemViewHolder<BulkPricesItem.BulkPrice>(view) {

        val binding = ItemBulkPricesBulkPriceBinding.bind(view)

        init {
            binding.vQuantity.setOnClick {
                item?.let {
                    // The price field gives up focus and hides the keyboard before the quantity
                    // tap reaches the listener.
                    binding.etPrice.hideKeyboard()
                    binding.etPrice.clearFocus()
                    listener.onAction(OnQuantityClick(it.quantityId))
                }
            }

            // The currency symbol is read once, when the holder is created, so holders that are
            // reused keep the symbol they were given.
            val currency = JijiApp.app().configProvider.prefs.currencySymbol
            binding.tilPrice.prefixText = currency

            binding.etPrice.addTextChangedListener(object : PriceTextWatcher() {
                override fun onPriceChanged(price: Long) {
                    // Any valid edit clears the shown error at once, even when no item is bound.
                    binding.tilPrice.error = null
                    if (item != null) {
                        // The bound item is changed in place so that rebinding does not bring back
                        // the old price or the error.
                        item?.price = price
                        item?.showPriceError = false
                        listener.onAction(OnPriceChanged(item!!.quantityId, price))
                    }
                }
            })

            binding.etPrice.setOnDoneClick {
                binding.etPrice.hideKeyboard()
                binding.etPrice.clearFocus()
            }

            binding.vRemove.setOnClick {
                item?.let {
                    listener.onAction(OnRemoveClick(it.quantityId))
                }
            }
        }

        override fun onBind(item: BulkPricesItem.BulkPrice) {
            binding.vQuantity.label = "${item.quantityField?.label}*"
            // Shows the possible value whose id matches the row's quantityId, or null when none
            // matches.
            binding.vQuantity.value =
                item.quantityField?.possibleValues?.firstOrNull { it.id == item.quantityId }?.value
            if (item.showQuantityError) {
                binding.vQuantity.showError(getString(R.string.field_required))
            } else {
                binding.vQuantity.showError(null)
            }

            // Example: a price of 1500000 becomes "1,500,000", with the US locale fixing the comma
            // grouping. A zero or negative price becomes an empty string.
            val priceStr =
                item.price
                    .takeIf { it > 0 }
                    ?.let { String.format(Locale.US, "%,d", it) }
                    .orEmpty()

            binding.tilPrice.hint = "${item.priceField?.label}*"
            // The end icon shows only while the price is positive.
            binding.tilPrice.isEndIconVisible = !(item.price <= 0)
            binding.etPrice.setText(priceStr)
            // Puts the caret at the end of the formatted text.
            binding.etPrice.setSelection(priceStr.length)
            // A row with no price asks for focus on its price field each time it is bound.
            if (priceStr.isEmpty()) {
                binding.etPrice.requestFocus()
            }

            if (item.showPriceError) {
                binding.tilPrice.error = getString(R.string.field_required)
            } else {
                binding.tilPrice.error = null
            }
        }
    }

    /**
     * Each row action carries the row's quantityId, which tells the listener which bulk price it
     * refers to.
     */
    object OnAddClick : Action
    class OnQuantityClick(val quantityId: Int) : Action
    class OnPriceChanged(val quantityId: Int, val price: Long) : Action
    class OnRemoveClick(val quantityId: Int) : Action
}
