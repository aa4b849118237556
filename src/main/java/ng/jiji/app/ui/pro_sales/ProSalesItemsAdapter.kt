/*
 * Turns pro-sales list items into four kinds of rows and reports taps back through one
 * OnActionListener as Action objects. The view type is a layout resource id, and it picks the
 * holder. The start and block-error holders are inner classes that use the adapter's own listener.
 * The summary and block holders are nested classes that receive the listener and a
 * position-to-item lookup explicitly. Each holder wires its click handlers once in init and
 * redraws its views in onBind every time the row is bound again.
 */
package ng.jiji.app.ui.pro_sales

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesResponse
import ng.jiji.app.databinding.ItemProSalesBlockBinding
import ng.jiji.app.databinding.ItemProSalesBlockErrorBinding
import ng.jiji.app.databinding.ItemProSalesStartBinding
import ng.jiji.app.databinding.ItemProSalesSummaryBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

class ProSalesItemsAdapter(val listener: OnActionListener): ItemsListAdapter() {

    /**
     * The layout named by viewType is inflated before the holder is chosen. Any id not listed here
     * is passed, uninflated-view aside, to the base adapter's own handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_pro_sales_start -> {
                StartViewHolder(view)
            }
            R.layout.item_pro_sales_summary -> {
                // The lambda hands the nested holder the adapter's getItem, so it can resolve its
                // item by position without an outer-class reference.
                SummaryViewHolder(view, listener) { position ->
                    getItem(position)
                }
            }
            R.layout.item_pro_sales_block -> {
                BlockViewHolder(view, listener) { position ->
                    getItem(position)
                }
            }
            R.layout.item_pro_sales_block_error -> {
                BlockErrorViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Declared inner so the click handler can reach the adapter's listener directly.
     */
    inner class StartViewHolder(itemView: View):
        InnerItemViewHolder<ProSalesItem.Start>(itemView) {

        private val binding = ItemProSalesStartBinding.bind(itemView)

        init {
            // The button only emits a fixed OnStartClick, so the handler does not depend on which
            // item is bound.
            binding.bStart.setOnClick {
                listener.onAction(OnStartClick)
            }
        }

        override fun onBind(item: ProSalesItem.Start) {
            binding.bStart.text = item.title
        }
    }

    class SummaryViewHolder(itemView: View,
                            private val listener: OnActionListener,
                            getItem: (Int) -> Item?) :
        ItemViewHolder<ProSalesItem.Summary>(itemView, getItem)
    {
        private val binding = ItemProSalesSummaryBinding.bind(itemView)

        init {
            binding.llPeriod.setOnClick {
                listener.onAction(OnPeriodClick)
            }
            binding.llPerformance.setOnClick {
                listener.onAction(OnPerformanceClick)
            }
        }

        override fun onBind(item: ProSalesItem.Summary) {
            binding.run {
                val s = item.summary

                // When there is no summary, the period and stats rows are hidden, but the period
                // title is still written.
                llPeriod.isVisible = s != null
                tvPeriod.text = item.periodTitle

                llStats.isVisible = s != null

                llPerformance.isVisible = item.showPerformance

                // If the summary is null, the stat texts are left as they were and only their
                // containers are hidden.
                if (s != null) {
                    // Stats are mapped by index: 0 is impressions, 1 clicks, 2 conversions, 3
                    // spent. getOrNull leaves a field empty when the list is short; for example, a
                    // three-entry list leaves spent blank.
                    tvImpressionsTitle.text = s.stats.getOrNull(0)?.label
                    tvImpressionsValue.text = s.stats.getOrNull(0)?.text
                    tvClicksTitle.text = s.stats.getOrNull(1)?.label
                    tvClicksValue.text = s.stats.getOrNull(1)?.text
                    tvSpentTitle.text = s.stats.getOrNull(3)?.label
                    tvSpentValue.text = s.stats.getOrNull(3)?.text
                    tvConversionsTitle.text = s.stats.getOrNull(2)?.label
                    tvConversionsValue.text = s.stats.getOrNull(2)?.text
                }
            }
        }
    }

    class BlockViewHolder(itemView: View,
                          private val listener: OnActionListener,
                          getItem: (Int) -> Item?) :
        ItemViewHolder<ProSalesItem.Block>(itemView, getItem)
    {
        private val binding = ItemProSalesBlockBinding.bind(itemView)

        init {
            binding.llAction.setOnClick {
                // The handler reads the holder's item at tap time, so the action carries the block
                // currently shown; nothing is sent while item is null.
                item?.let {
                    listener.onAction(OnBlockClick(it.block))
                }
            }
        }

        override fun onBind(item: ProSalesItem.Block) {
            binding.run {
                val b = item.block

                // The card stroke and the alert background share one colour, so a block with an
                // alert gets a secondary10 outline that matches its banner.
                val strokeColorRes =
                    if (b.alert == null) R.color.neutral10
                    else R.color.secondary10
                cvBackground.setStrokeColor(ctx.getColorCompat(strokeColorRes))

                tvAlert.text = b.alert?.title
                tvAlert.isVisible = b.alert != null
                tvAlert.setBackgroundColor(ctx.getColorCompat(strokeColorRes))

                val iconResId = b.getIconResId()
                // Only positive ids are loaded. For zero or below, the icon view is hidden and its
                // old drawable is not replaced.
                if (iconResId > 0) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(ctx, iconResId))
                }
                ivIcon.isVisible = iconResId > 0

                // With no value, the label text moves into the value view and the label row is
                // hidden. When a second value exists, a comma is appended, so "120" becomes "120,"
                // followed by the second value view.
                if (b.valueDisplay.isNullOrEmpty()) {
                    tvLabel.isVisible = false
                    tvValueDisplay.text = b.label
                } else {
                    tvLabel.text = b.label
                    tvLabel.isVisible = true
                    if (b.secondValueDisplay == null) {
                        tvValueDisplay.text = b.valueDisplay
                    } else {
                        tvValueDisplay.text = String.format("%s,", b.valueDisplay)
                    }
                }

                tvSecondValueDisplay.isVisible = b.secondValueDisplay != null
                tvSecondValueDisplay.text = b.secondValueDisplay

                tvAction.text = b.action?.title
                // Only the action type "warning" switches the action text to error80; every other
                // type, or none, uses text_primary.
                val actionColorRes =
                    if (b.action?.type == "warning") R.color.error80
                    else R.color.text_primary
                tvAction.setTextColor(ctx.getColorCompat(actionColorRes))

                tvAction.isVisible = b.action != null
                ivArrow.isVisible = b.action != null
                // All three action views follow the same null check, so a block without an action
                // shows no arrow or title and is marked non-clickable.
                llAction.isClickable = b.action != null
            }
        }
    }

    inner class BlockErrorViewHolder(itemView: View):
        InnerItemViewHolder<ProSalesItem.BlockError>(itemView) {
        private val binding = ItemProSalesBlockErrorBinding.bind(itemView)

        init {
            binding.bAction.setOnClick {
                item?.let {
                    listener.onAction(OnBlockClick(it.block))
                }
            }
        }

        override fun onBind(item: ProSalesItem.BlockError) {
            binding.run {
                val b = item.block

                // An alert type of "error" gives error80 for the label and neutral50 for the
                // value. Any other type, or a missing alert, gives secondary80 and text_primary.
                val bgColorRes =
                    if (b.alert?.type == "error") R.color.error80
                    else R.color.secondary80
                val textColorRes =
                    if (b.alert?.type == "error") R.color.neutral50
                    else R.color.text_primary

                tvAlert.text = b.alert?.title
                // The banner and stroke colours are set only when the alert carries an alertColor.
                b.alert?.alertColor?.let { alertColor ->
                    tvAlert.setBackgroundColor(ctx.getColorCompat(alertColor))
                    cvBackground.setStrokeColor(ctx.getColorCompat(alertColor))
                }

                val iconResId = b.getIconResId()
                if (iconResId > 0) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(ctx, iconResId))
                }
                ivIcon.isVisible = iconResId > 0

                tvLabel.text = b.label
                tvLabel.setTextColor(ctx.getColorCompat(bgColorRes))

                // An empty valueDisplay falls back to secondValueDisplay.
                tvValueDisplay.text = b.valueDisplay.takeIf { it.isNotEmpty() } ?: b.secondValueDisplay

                tvValueDisplay.setTextColor(ctx.getColorCompat(textColorRes))

                bAction.text = b.action?.title
            }
        }
    }

    /**
     * The parameterless actions are singletons, so listeners can match them by identity.
     * OnBlockClick carries the tapped block from the response.
     */
    object OnStartClick: Action
    object OnPeriodClick: Action
    object OnPerformanceClick: Action
    class OnBlockClick(val block: ProSalesResponse.Result.Block): Action
}
