/*
 * Turns DailyBudgetItem rows into views and reports user choices to the OnClickListener given to
 * the constructor. Each item's layout id serves as the view type, so onCreateViewHolder maps it to
 * the matching holder. Click listeners are attached once per holder in init and use getItem() to
 * reach the item bound at tap time. Option rows can also change their own item's selected flag and
 * restyle themselves at once, while onBind restyles from item state on every rebind. Amounts are
 * shown with formatPrice and the currency_symbol string.
 */
package ng.jiji.app.ui.pro_sales.daily_budget

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemDailyBudgetCustomBinding
import ng.jiji.app.databinding.ItemDailyBudgetInfoBinding
import ng.jiji.app.databinding.ItemDailyBudgetOptionBinding
import ng.jiji.app.databinding.ItemDailyBudgetSaveBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.formatPrice

class DailyBudgetItemsAdapter(val listener: OnClickListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        // The view is inflated from viewType, which is a layout id, so the same view serves
        // whichever holder the when picks.
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_daily_budget_info ->
                InfoViewHolder(view)
            R.layout.item_daily_budget_option ->
                OptionViewHolder(view)
            R.layout.item_daily_budget_custom ->
                CustomViewHolder(view)
            R.layout.item_daily_budget_save ->
                SaveViewHolder(view)
            else ->
                super.onCreateViewHolder(parent, viewType)
        }
    }

    interface OnClickListener {
        /**
         * Receives the tapped option's value, or 0L when the custom row is tapped.
         */
        fun onValueClick(value: Long)
        fun onSaveClick()
    }

    inner class InfoViewHolder(
        itemView: View,
    ) : InnerItemViewHolder<DailyBudgetItem.Info>(itemView) {

        private val binding = ItemDailyBudgetInfoBinding.bind(itemView)

        /**
         * Each text view is hidden only when its field is null, so an empty string still shows an
         * empty view.
         */
        override fun onBind(item: DailyBudgetItem.Info) {
            binding.tvNote.text = item.note
            binding.tvNote.isVisible = item.note != null

            binding.tvTitle.text = item.title
            binding.tvTitle.isVisible = item.title != null

            binding.tvBody.text = item.body
            binding.tvBody.isVisible = item.body != null
        }
    }

    inner class OptionViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DailyBudgetItem.Option>(itemView) {

        private val binding = ItemDailyBudgetOptionBinding.bind(itemView)

        init {
            // A tap on the card is routed through the radio button, so card taps and radio taps
            // both reach the checked-change listener below.
            binding.cvBackground.setOnClick {
                binding.rbSelect.isChecked = true
            }
            // Only a change to checked is handled; unchecking does nothing here.
            binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    getItem()?.let {
                        // onBind sets isChecked from item.selected, which fires this listener;
                        // because a selected item is skipped, rebinding a selected row does not
                        // report its value again.
                        if (!it.selected) {
                            it.selected = true
                            // Applies the same 3dp primary50 stroke that onBind uses for selected
                            // rows, without waiting for a rebind.
                            binding.cvBackground.setStrokeColor(
                                ctx.getColorCompat(R.color.primary50)
                            )
                            binding.cvBackground.setStrokeWidth(dpToPx(3))
                            listener.onValueClick(it.value)
                        }
                    }
                }
            }
        }

        override fun onBind(item: DailyBudgetItem.Option) {
            binding.tvRecommendedText.text = item.recommendedText
            // A recommendation line appears only when recommendedText is non-empty.
            binding.tvRecommendedText.isVisible = item.recommendedText.isNotEmpty()

            binding.tvValue.text = item.value
                .formatPrice(ctx.getString(R.string.currency_symbol))

            // Selected rows get a 3dp primary50 stroke and other rows get a 1dp neutral5 stroke.
            // The stroke is set on every bind because holders are reused.
            if (item.selected) {
                binding.cvBackground.setStrokeColor(
                    ctx.getColorCompat(R.color.primary50)
                )
                binding.cvBackground.setStrokeWidth(dpToPx(3))
            } else {
                binding.cvBackground.setStrokeColor(
                    ctx.getColorCompat(R.color.neutral5)
                )
                binding.cvBackground.setStrokeWidth(dpToPx(1))
            }
            // Runs after the styling and can trigger the checked listener, which the selected
            // guard then ignores.
            binding.rbSelect.isChecked = item.selected
        }
    }

    inner class CustomViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DailyBudgetItem.Custom>(itemView) {

        private val binding = ItemDailyBudgetCustomBinding.bind(itemView)

        init {
            binding.cvBackground.setOnClick {
                getItem()?.let {
                    // Always reports 0L, not item.value; the let only requires that an item is
                    // currently bound.
                    listener.onValueClick(0L)
                }
            }
        }

        override fun onBind(item: DailyBudgetItem.Custom) {
            // The order matters: showMore wins over selected. For example, with showMore=true and
            // selected=true only the title text is shown, yet the stroke below is still
            // highlighted because it depends on selected alone.
            when {
                item.showMore -> {
                    binding.tvTitle.isGone = true
                    binding.tvValue.text = item.title
                }
                item.selected -> {
                    binding.tvTitle.isVisible = true
                    binding.tvTitle.text = item.title
                    binding.tvValue.text = item.value
                        .formatPrice(ctx.getString(R.string.currency_symbol))
                }
                else -> {
                    binding.tvTitle.isGone = true
                    binding.tvValue.text = item.title
                }
            }
            if (item.selected) {
                binding.cvBackground.setStrokeColor(
                    ctx.getColorCompat(R.color.primary50)
                )
                binding.cvBackground.setStrokeWidth(dpToPx(3))
            } else {
                binding.cvBackground.setStrokeColor(
                    ctx.getColorCompat(R.color.neutral5)
                )
                binding.cvBackground.setStrokeWidth(
                    dpToPx(1)
                )
            }
        }
    }

    inner class SaveViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DailyBudgetItem.Save>(itemView) {

        private val binding = ItemDailyBudgetSaveBinding.bind(itemView)

        init {
            // Save reports no value; the listener must hold the chosen amount itself.
            binding.bSave.setOnClick {
                listener.onSaveClick()
            }
        }

        override fun onBind(item: DailyBudgetItem.Save) {
            // Every "%@" in text is replaced by the formatted value, so text without the
            // placeholder is shown unchanged.
            binding.bSave.text = item.text.replace(
                "%@",
                item.value.formatPrice(ctx.getString(R.string.currency_symbol))
            )
        }
    }
}
