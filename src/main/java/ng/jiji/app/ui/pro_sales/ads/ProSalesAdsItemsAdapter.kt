/*
 * Shows a mixed list of pro-sales ads, ad categories and one filter bar in a single RecyclerView.
 * The layout resource id of each item serves as its view type, and that id picks the view holder.
 * Each holder sets its click handlers once in init, reads the currently bound item when a click
 * happens, and fills its views in onBind. Every user action goes to the one OnClickListener passed
 * to the adapter. The ad holder writes its switch state back into the adapter's stored Ad item,
 * and the filter holder owns a nested horizontal list whose adapter is made once and refilled on
 * every bind.
 */
package ng.jiji.app.ui.pro_sales.ads

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemProSalesAdsAdBinding
import ng.jiji.app.databinding.ItemProSalesAdsCategoryBinding
import ng.jiji.app.databinding.ItemProSalesFiltersBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.formatPrice

class ProSalesAdsItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    /**
     * The view type is a layout id, so the view is inflated from it first; any id not matched here
     * goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_pro_sales_ads_ad -> AdViewHolder(itemView)
            R.layout.item_pro_sales_ads_category -> CategoryViewHolder(itemView)
            R.layout.item_pro_sales_filters -> FiltersViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AdViewHolder(itemView: View) : InnerItemViewHolder<ProSalesAdsItem.Ad>(itemView) {

        private val binding: ItemProSalesAdsAdBinding = ItemProSalesAdsAdBinding.bind(itemView)

        init {
            // Set once per holder, so it reports the id of whichever Ad is bound at click time and
            // does nothing while item is null.
            binding.llBackground.setOnClick { item?.let { listener.onAdvertClick(it.advert.id) } }
        }

        override fun onBind(item: ProSalesAdsItem.Ad) {
            binding.ivImage.loadImage(item.advert.image)
            binding.tvTitle.text = item.advert.title
            // Joins the formatted value and the period with a space, so a null period leaves a
            // trailing space.
            binding.tvPrice.text = "%s %s".format(
                item.advert.price.value.formatPrice(ctx.getString(R.string.currency_symbol)),
                item.advert.price.period.orEmpty()
            )

            // Rows without a rate hide the badge, and the tint falls back to transparent so a
            // recycled view does not keep the previous row's color.
            binding.tvRate.visibility = if (item.advert.rate != null) VISIBLE else GONE
            binding.tvRate.text = item.advert.rate?.text
            binding.tvRate.backgroundTintList = ctx.getColorStateListCompat(
                item.advert.rate?.rateBackgroundColorResId ?: android.R.color.transparent
            )

            // Only counts above zero are shown, but the text is set in every case.
            binding.tvClicksWeekly.visibility = if (item.advert.clicksWeekly > 0) VISIBLE else GONE
            binding.tvClicksWeekly.text = ctx.getString(R.string.pro_sales_ads_clicks_week, item.advert.clicksWeekly)

            // Clearing the old listener first stops the isChecked assignment below from firing it
            // and reporting a toggle the user never made.
            binding.sPromoted.setOnCheckedChangeListener(null)
            // The switch and the arrow are mutually exclusive: exactly one of them is visible.
            binding.sPromoted.visibility = if (item.advert.promotionAvailable) VISIBLE else GONE
            binding.ivArrow.visibility = if (item.advert.promotionAvailable) GONE else VISIBLE

            binding.sPromoted.isChecked = item.checked

            // Registered on every bind, so the id sent to the listener is this bind's advert. The
            // checked flag goes to the item at the holder's current position, and nothing is
            // written when the holder has NO_POSITION.
            binding.sPromoted.setOnCheckedChangeListener { _, isChecked ->
                // keep the list item's checked state in sync with the switch
                absoluteAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let {
                        // The safe cast skips the write if the item at that position is not an Ad.
                        getItem(it).let { it as? ProSalesAdsItem.Ad }.let { it?.checked = isChecked }
                    }

                listener.onAdvertPromoteChecked(item.advert.id, isChecked)
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : InnerItemViewHolder<ProSalesAdsItem.Category>(itemView) {

        private val binding: ItemProSalesAdsCategoryBinding = ItemProSalesAdsCategoryBinding.bind(itemView)

        init {
            binding.clBackground.setOnClick { item?.let { listener.onCategoryClick(it.category.id) } }
        }

        override fun onBind(item: ProSalesAdsItem.Category) {
            val category = item.category
            // Only counts above one take the plural string: 3 gives the ads word, while 1 and 0
            // give the ad word.
            val postfix = ctx.getString(if (category.adsCount > 1) R.string.ads else R.string.ad).lowercase()
            val attentionPostfix = ctx.getString(if (category.adsAttentionCount > 1) R.string.ads else R.string.ad).lowercase()
            // A trailing comma is added only when the attention line is also shown, so the count
            // reads like "4 ads," followed by that line.
            val countTitle = if (category.adsAttentionCount > 0) "%d %s," else "%d %s"

            // Uses the first image URL, or null when the list is null or empty.
            binding.ivImage.loadImage(category.imgUrls?.firstOrNull())

            binding.tvCategory.text = category.name.orEmpty()
            binding.tvCount.text = countTitle.format(category.adsCount, postfix)
            // Text is set even for zero, but the view is hidden unless the count is above zero.
            binding.tvAttentionCount.text = ctx.getString(R.string.part_need_attention, category.adsAttentionCount, attentionPostfix)
            binding.tvAttentionCount.visibility = if (category.adsAttentionCount > 0) VISIBLE else GONE
        }
    }

    inner class FiltersViewHolder(itemView: View) : InnerItemViewHolder<ProSalesAdsItem.Filters>(itemView) {

        private val binding: ItemProSalesFiltersBinding = ItemProSalesFiltersBinding.bind(itemView)

        init {
            // These clicks carry no item data.
            binding.cvOrder.setOnClick { listener.onOrderClick() }
            binding.cvPromotion.setOnClick { listener.onPromotionClick() }

            with(binding.rvPerformance) {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                // The nested adapter is created once per holder and receives the same listener;
                // onBind only submits new lists to it.
                adapter = PerformanceItemsAdapter(listener)
            }
        }

        override fun onBind(item: ProSalesAdsItem.Filters) {
            // An empty title hides the whole order chip.
            binding.cvOrder.visibility = if (item.orderTitle.isNotEmpty()) VISIBLE else GONE
            binding.tvOrderTitle.text = item.orderTitle

            // A selected chip uses primary90 for stroke, text and icons with a primary5 fill. Both
            // branches set every color so that a recycled row is fully reset.
            if (item.orderSelected) {
                binding.ivOrderIcon.setColorFilter(ctx.getColorCompat(R.color.primary90))
                binding.cvOrder.strokeColor = ctx.getColorCompat(R.color.primary90)
                binding.cvOrder.setCardBackgroundColor(ctx.getColorCompat(R.color.primary5))
                binding.tvOrderTitle.setTextColor(ctx.getColorCompat(R.color.primary90))
                binding.ivOrderArrow.setColorFilter(ctx.getColorCompat(R.color.primary90))
            } else {
                binding.ivOrderIcon.setColorFilter(ctx.getColorCompat(R.color.text_primary))
                binding.cvOrder.strokeColor = ctx.getColorCompat(R.color.neutral30)
                binding.cvOrder.setCardBackgroundColor(ctx.getColorCompat(R.color.white_or_black))
                binding.tvOrderTitle.setTextColor(ctx.getColorCompat(R.color.text_primary))
                binding.ivOrderArrow.setColorFilter(ctx.getColorCompat(R.color.text_primary))
            }

            binding.cvPromotion.visibility = if (item.promotionTitle.isNotEmpty()) VISIBLE else GONE
            binding.tvPromotionTitle.text = item.promotionTitle

            // Same scheme as the order chip, minus the leading icon.
            if (item.promotionSelected) {
                binding.cvPromotion.strokeColor = ctx.getColorCompat(R.color.primary90)
                binding.cvPromotion.setCardBackgroundColor(ctx.getColorCompat(R.color.primary5))
                binding.tvPromotionTitle.setTextColor(ctx.getColorCompat(R.color.primary90))
                binding.ivPromotionArrow.setColorFilter(ctx.getColorCompat(R.color.primary90))
            } else {
                binding.cvPromotion.strokeColor = ctx.getColorCompat(R.color.neutral30)
                binding.cvPromotion.setCardBackgroundColor(ctx.getColorCompat(R.color.white_or_black))
                binding.tvPromotionTitle.setTextColor(ctx.getColorCompat(R.color.text_primary))
                binding.ivPromotionArrow.setColorFilter(ctx.getColorCompat(R.color.text_primary))
            }

            // The cast relies on the adapter assigned in init, and the row is hidden when the list
            // is empty.
            with(binding.rvPerformance.adapter as PerformanceItemsAdapter) {
                submitList(item.performanceItems)
                binding.rvPerformance.visibility = if (item.performanceItems.isEmpty()) GONE else VISIBLE
            }
        }
    }

    /**
     * Advert ids are Long, category ids Int and performance ids String.
     */
    interface OnClickListener {
        fun onAdvertClick(id: Long)
        fun onCategoryClick(id: Int)
        fun onOrderClick()
        fun onPerformanceClick(id: String)
        fun onPromotionClick()
        fun onAdvertPromoteChecked(id: Long, isChecked: Boolean)
    }
}
