/*
 * Builds and binds the chips of a quick-filter row, one holder type for each kind of
 * QuickFilterItem, chosen by the layout id used as the view type. Theme colors are resolved from
 * resources while holders are created and kept in adapter fields that every inner holder reads
 * when binding. Each holder's onBind switches its card between an idle look (neutral stroke,
 * content background, drop-down arrow) and an applied look (primary stroke and fill, check and
 * close icons), depending on whether the item carries a value. Card and close clicks become
 * OnFilterClick, OnFilterCloseClick or OnFiltersClick actions sent to the listener. Attach and
 * detach of select chips also report the item's hint to the same listener.
 */
package ng.jiji.app.ui.adverts

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersMoreBinding
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersMultiSelectBinding
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersPriceRangeBinding
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersSelectBinding
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersSliderBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.numbers.NumberRankFormat

/**
 * The view type is a layout resource id. Types not handled here fall back to the base adapter. The
 * listener receives both the filter actions and the hint attach and detach callbacks.
 */
class QuickFilterItemsAdapter(val listener: QuickFilterListener) :
    ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // Colors are loaded lazily from the parent's context, with zero meaning not loaded yet. A
        // color that resolves to zero, which is fully transparent, would be looked up again on
        // every creation. Loading happens before the holder is returned, so the fields are filled
        // before any onBind reads them.
        inflateAsChild(parent, viewType).let {
            if (backgroundContent == 0) {
                backgroundContent = parent.context.getColorCompat(R.color.background_content)
            }
            if (primary10 == 0) {
                primary10 = parent.context.getColorCompat(R.color.primary10)
            }
            if (primary90 == 0) {
                primary90 = parent.context.getColorCompat(R.color.primary90)
            }
            if (neutral10 == 0) {
                neutral10 = parent.context.getColorCompat(R.color.neutral10)
            }
            if (neutral80 == 0) {
                neutral80 = parent.context.getColorCompat(R.color.neutral80)
            }
            if (textPrimary == 0) {
                textPrimary = parent.context.getColorCompat(R.color.text_primary)
            }
            // The item_adverts_quick_filters_more layout pairs with MoreViewHolder, which binds
            // QuickFilterItem.All. The other four layouts each pair with the holder of the same
            // kind.
            return when (viewType) {
                R.layout.item_adverts_quick_filters_select -> SelectViewHolder(
                    it
                )
                R.layout.item_adverts_quick_filters_multi_select -> MultiSelectViewHolder(
                    it
                )
                R.layout.item_adverts_quick_filters_more -> MoreViewHolder(
                    it
                )
                R.layout.item_adverts_quick_filters_slider -> SliderViewHolder(
                    it
                )
                R.layout.item_adverts_quick_filters_price_range -> PriceRangeViewHolder(
                    it
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Only SelectViewHolder takes part in hint tracking. Other holders get the base behaviour
     * alone.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is SelectViewHolder) {
            holder.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SelectViewHolder) {
            holder.onViewDetachedFromWindow()
        }
    }

    /**
     * These are cached color ints shared by all inner holders. They stay zero until the first
     * onCreateViewHolder call.
     */
    private var backgroundContent: Int = 0
    private var primary10: Int = 0
    private var primary90: Int = 0
    private var neutral10: Int = 0
    private var neutral80: Int = 0
    private var textPrimary: Int = 0

    inner class SelectViewHolder(itemView: View) :
        InnerItemViewHolder<QuickFilterItem.Select>(itemView) {
        private val binding = ItemAdvertsQuickFiltersSelectBinding.bind(itemView)

        init {
            // Listeners are set once per holder and read the currently bound item at click time. A
            // recycled holder therefore reports the slug of its latest item, and a click with no
            // bound item does nothing.
            binding.cvFilter.setOnClick {
                item?.run {
                    listener.onAction(OnFilterClick(slug))
                }
            }
            binding.ivClose.setOnClick {
                item?.run {
                    listener.onAction(OnFilterCloseClick(slug))
                }
            }
        }

        /**
         * A non-null value means the filter is applied. The check and close icons show, the arrow
         * hides, and the title is replaced by the value in primary colors.
         */
        override fun onBind(item: QuickFilterItem.Select) {
            binding.ivSelected.isVisible = item.value != null
            binding.ivDropDown.isVisible = item.value == null
            binding.ivClose.isVisible = item.value != null

            if (item.value == null) {
                binding.cvFilter.run {
                    strokeColor = neutral10
                    setCardBackgroundColor(backgroundContent)
                }
                binding.tvTitle.apply {
                    // Literal text wins over a string resource. If both are null, the title is set
                    // to null.
                    text = item.title.text ?: item.title.textRes?.let { getCtx().getString(it) }
                    setTextColor(textPrimary)
                }
            } else {
                binding.cvFilter.run {
                    strokeColor = primary10
                    setCardBackgroundColor(primary10)
                }
                binding.tvTitle.apply {
                    text = item.value
                    setTextColor(primary90)
                }
            }
        }

        /**
         * Hands the card to the listener as the anchor for this item's hint when the row is
         * attached. Items without a hint send nothing.
         */
        fun onViewAttachedToWindow() {
            item?.hint?.let {
                listener.onHintViewAttached(it, binding.cvFilter)
            }
        }

        /**
         * Pairs with onViewAttachedToWindow so the listener can release the hint registered there.
         */
        fun onViewDetachedFromWindow() {
            item?.hint?.let {
                listener.onHintViewDetached(it)
            }
        }
    }

    inner class PriceRangeViewHolder(itemView: View) :
        InnerItemViewHolder<QuickFilterItem.PriceRange>(itemView) {
        private val binding = ItemAdvertsQuickFiltersPriceRangeBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.run {
                    listener.onAction(OnFilterClick(slug))
                }
            }
            binding.ivClose.setOnClick {
                item?.run {
                    listener.onAction(OnFilterCloseClick(slug))
                }
            }
        }

        override fun onBind(item: QuickFilterItem.PriceRange) {
            // The range counts as applied when at least one bound is present. All three icon flags
            // follow that same test.
            binding.ivSelected.isVisible = !(item.minValue == null && item.maxValue == null)
            binding.ivDropDown.isVisible = item.minValue == null && item.maxValue == null
            binding.ivClose.isVisible = !(item.minValue == null && item.maxValue == null)

            if (item.minValue == null && item.maxValue == null) {
                binding.tvTitle.apply {
                    // Only title.text is used here. Unlike Select, there is no fallback to a
                    // string resource.
                    setText(item.title.text)
                    setTextColor(textPrimary)
                }
                binding.cvFilter.run {
                    strokeColor = neutral10
                    setCardBackgroundColor(backgroundContent)
                }
            } else {
                binding.tvTitle.apply {
                    // Shows the currency symbol, a space, then NumberRankFormat's rendering of the
                    // bounds. Either bound may still be null at this point, for example when only
                    // a maximum is set.
                    text = String.format(
                        "%s %s",
                        getCtx().getString(R.string.currency_symbol),
                        NumberRankFormat.formatRange(item.minValue, item.maxValue)
                    )
                    setTextColor(primary90)
                }
                binding.cvFilter.run {
                    strokeColor = primary10
                    setCardBackgroundColor(primary10)
                }
            }
        }
    }

    inner class SliderViewHolder(itemView: View) :
        InnerItemViewHolder<QuickFilterItem.Slider>(itemView) {
        private val binding = ItemAdvertsQuickFiltersSliderBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.run {
                    listener.onAction(OnFilterClick(slug))
                }
            }
            binding.ivClose.setOnClick {
                item?.run {
                    listener.onAction(OnFilterCloseClick(slug))
                }
            }
        }

        override fun onBind(item: QuickFilterItem.Slider) {
            // Worked cases: min 3 and max 3 give "3". Min 3 with no max gives "> 3". Max 7 with no
            // min gives "< 7 " with a trailing space. Min 2 and max 7 give "2 - 7". Both null give
            // null, which selects the idle look.
            val label = when {
                item.minValue != null || item.maxValue != null -> {
                    when {
                        // The outer branch rules out both bounds being null, so equality here
                        // means both are set and equal.
                        item.minValue == item.maxValue -> {
                            item.minValue.toString()
                        }
                        item.maxValue == null -> {
                            "> ${item.minValue}"
                        }
                        item.minValue == null -> {
                            "< ${item.maxValue} "
                        }
                        else -> {
                            "${item.minValue} - ${item.maxValue}"
                        }
                    }
                }
                else -> null
            }
            binding.ivSelected.isVisible = label != null
            binding.ivDropDown.isVisible = label == null
            binding.ivClose.isVisible = label != null

            if (label == null) {
                binding.tvTitle.apply {
                    // In the idle state the plain title is shown, because label is null only when
                    // neither bound is set.
                    text = item.title
                    setTextColor(textPrimary)
                }
                binding.cvFilter.run {
                    strokeColor = neutral10
                    setCardBackgroundColor(backgroundContent)
                }
            } else {
                binding.tvTitle.apply {
                    text = label
                    setTextColor(primary90)
                }
                binding.cvFilter.run {
                    strokeColor = primary10
                    setCardBackgroundColor(primary10)
                }
            }
        }
    }

    inner class MultiSelectViewHolder(itemView: View) :
        InnerItemViewHolder<QuickFilterItem.MultiSelect>(itemView) {
        private val binding = ItemAdvertsQuickFiltersMultiSelectBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.run {
                    listener.onAction(OnFilterClick(slug))
                }
            }
            binding.ivClose.setOnClick {
                item?.run {
                    listener.onAction(OnFilterCloseClick(slug))
                }
            }
        }

        override fun onBind(item: QuickFilterItem.MultiSelect) {
            // Any non-null list counts as applied, even an empty one.
            binding.ivSelected.isVisible = item.values != null
            binding.ivDropDown.isVisible = item.values == null
            binding.ivClose.isVisible = item.values != null

            if (item.values == null) {
                binding.cvFilter.run {
                    strokeColor = neutral10
                    setCardBackgroundColor(backgroundContent)
                }
                binding.tvTitle.apply {
                    setText(item.title)
                    setTextColor(textPrimary)
                }
            } else {
                binding.cvFilter.run {
                    strokeColor = primary10
                    setCardBackgroundColor(primary10)
                }
                binding.tvTitle.apply {
                    // Two or more values show the title with a count, so the title Color with 3
                    // values gives "Color (3)". A single value shows that value. An empty list
                    // falls back to the title but keeps the applied colors.
                    text = when {
                        item.values!!.size > 1 -> {
                            String.format("%s (%d)", item.title, item.values!!.size)
                        }
                        item.values!!.size == 1 -> {
                            item.values!!.first()
                        }
                        else -> {
                            item.title
                        }
                    }
                    setTextColor(primary90)
                }
            }
        }
    }

    /**
     * This holder sends OnFiltersClick, which carries no slug, and it wires no close icon. Its
     * onBind changes only colors and the check icon, so the title text comes from the layout.
     */
    inner class MoreViewHolder(itemView: View) :
        InnerItemViewHolder<QuickFilterItem.All>(itemView) {
        private val binding = ItemAdvertsQuickFiltersMoreBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.run {
                    listener.onAction(OnFiltersClick)
                }
            }
        }

        override fun onBind(item: QuickFilterItem.All) {
            binding.ivSelected.isVisible = item.selected

            if (item.selected) {
                binding.cvFilter.run {
                    strokeColor = primary10
                    setCardBackgroundColor(primary10)
                }
                binding.tvTitle.apply {
                    setTextColor(primary90)
                }
            } else {
                binding.cvFilter.run {
                    strokeColor = neutral10
                    setCardBackgroundColor(backgroundContent)
                }
                binding.tvTitle.apply {
                    setTextColor(textPrimary)
                }
            }
        }
    }

    /**
     * Combines action handling with the hint anchor callbacks that SelectViewHolder uses.
     */
    interface QuickFilterListener : OnActionListener, AdvertsItemsListAdapter.HintViewListener

    /**
     * Sent by the All chip. It is a singleton because it carries no data.
     */
    object OnFiltersClick : Action

    /**
     * Sent when the card of a single filter chip is clicked, with that filter's slug.
     */
    class OnFilterClick(val slug: String) : Action

    /**
     * Sent when the close icon of an applied filter chip is clicked, with that filter's slug.
     */
    class OnFilterCloseClick(val slug: String) : Action
}
