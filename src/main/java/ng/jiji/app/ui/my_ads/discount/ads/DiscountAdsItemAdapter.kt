/*
 * Renders the discount-ads list: advert rows that can be checked to preview a discounted price, a
 * limit notice, a horizontal filters strip and an empty-search message. onCreateViewHolder picks a
 * holder by the layout resource passed as the view type, and falls back to the base adapter for
 * any other type. User actions go out through the constructor's OnActionListener: OnChecked when
 * an advert checkbox flips, LearnMoreClick from the empty-search button, and whatever the nested
 * filters adapter emits. Advert holders write the checkbox state back into the bound item, so
 * selection lives in the item list.
 */
package ng.jiji.app.ui.my_ads.discount.ads

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.api.model.response.getPackageIcon
import ng.jiji.app.databinding.ItemAdvertDiscountAdsBinding
import ng.jiji.app.databinding.ItemDiscountAdsEmptySearchBinding
import ng.jiji.app.databinding.ItemDiscountAdsLimitBinding
import ng.jiji.app.databinding.ItemMyAdsFiltersBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.my_ads.FiltersItemsAdapter
import ng.jiji.app.ui.my_ads.MyAdvertsItem
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.formatPrice
import java.util.ArrayList

class DiscountAdsItemAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    /**
     * Sent after an advert row's checkbox changes; it carries only the advert id, and the new
     * state is already stored in the item's checked flag.
     */
    class OnChecked(val advertId: Long) : Action

    object LearnMoreClick : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is itself a layout resource id, so it is inflated directly and then
        // matched against known layouts.
        val itemView = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_advert_discount_ads -> AdvertViewHolder(itemView)
            R.layout.item_discount_ads_limit -> LimitViewHolder(itemView)
            // The holder gets the same listener, so actions from the nested filters adapter reach
            // the same receiver as this adapter's own actions.
            R.layout.item_my_ads_filters -> FiltersViewHolder(itemView, listener)
            R.layout.item_discount_ads_empty_search -> EmptySearchViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class EmptySearchViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DiscountAdsItem.EmptySearch>(itemView) {
        private val binding = ItemDiscountAdsEmptySearchBinding.bind(itemView)

        init {
            binding.bLearnMore.setOnClick {
                listener.onAction(LearnMoreClick)
            }
        }

        override fun onBind(item: DiscountAdsItem.EmptySearch) {
            // The search query the user typed is substituted into the no-results message.
            binding.tvNoResults.text = ctx.getString(
                R.string.my_ads_discount_search_no_results,
                item.searchQuery
            )
        }
    }

    inner class FiltersViewHolder(
        itemView: View,
        listener: OnActionListener
    ) : InnerItemViewHolder<MyAdvertsItem.Filters>(itemView) {
        private val binding = ItemMyAdsFiltersBinding.bind(itemView)

        init {
            // The nested list and its adapter are set up once per holder, so binding only has to
            // submit new filter items.
            binding.rvFilters.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = FiltersItemsAdapter(listener)
            }
        }

        override fun onBind(item: MyAdvertsItem.Filters) {
            // This cast depends on the init block having installed a FiltersItemsAdapter.
            val adapter = binding.rvFilters.adapter as FiltersItemsAdapter
            adapter.submitList(item.items)
        }
    }

    inner class LimitViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DiscountAdsItem.Limit>(itemView) {
        private val binding = ItemDiscountAdsLimitBinding.bind(itemView)

        override fun onBind(item: DiscountAdsItem.Limit) {
            val tempItemsSuffix = ctx.getString(
                if (item.count > 1) {
                    R.string.discounts
                } else {
                    R.string.discount
                }
            ).lowercase()
            binding.tvText.text = getString(
                R.string.discount_reached_limit,
                item.count,
                tempItemsSuffix
            )
        }
    }

    inner class AdvertViewHolder(
        itemView: View
    ) : InnerItemViewHolder<DiscountAdsItem.Advert>(itemView) {
        private val binding = ItemAdvertDiscountAdsBinding.bind(itemView)

        init {
            // A tap anywhere on the row flips the checkbox, which runs the change listener set in
            // onBind, so it has the same effect as tapping the checkbox.
            binding.flRoot.setOnClick {
                binding.cbCheck.isChecked = !binding.cbCheck.isChecked
            }
            // the overlay swallows clicks so unavailable adverts can't be toggled
            binding.vNotAvailable.setOnClick { }
        }

        override fun onBind(item: DiscountAdsItem.Advert) {
            // The listener is cleared first because the previous one captured the previously bound
            // item; setting isChecked with it attached would rewrite that item's flag and send a
            // spurious OnChecked.
            binding.cbCheck.setOnCheckedChangeListener(null)
            binding.cbCheck.isChecked = item.checked
            // On a user change the item is updated, the background and price are refreshed, and
            // only then is the listener notified.
            binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
                item.checked = isChecked
                val colorId = if (isChecked) {
                    R.color.primary5
                } else {
                    R.color.background_content
                }
                binding.llBackground.setBackgroundColor(
                    ctx.getColorCompat(colorId)
                )
                showDiscount()
                listener.onAction(OnChecked(item.advert.id))
            }
            val colorId = if (item.checked) {
                R.color.primary5
            } else {
                R.color.background_content
            }
            binding.llBackground.setBackgroundColor(ctx.getColorCompat(colorId))

            binding.ivPhoto.loadImage(item.advert.imgUrl)
            binding.vNotAvailable.isVisible = !item.enable

            // The package icon shows only when paidInfo.icon is true; a null paidInfo or a false
            // flag drops it.
            var packageIcon =
                item.advert.paidInfo?.packageType.getPackageIcon()
            if (item.advert.paidInfo?.icon != true) {
                packageIcon = null
            }
            packageIcon?.let { binding.ivAdvertPackage.setImageResource(it) }

            val badgeText = item.advert.badge?.label.orEmpty()
            val hasPackage = badgeText.isNotEmpty() || packageIcon != null
            if (hasPackage) {
                // A badge counts as "count name" only when it has exactly two space-separated
                // words and the first ends in X: "3X Top" gives count "3X" and name "Top", while
                // "Top" or "a b c" gives no count and the whole text as name.
                val count = badgeText
                    .split(" ")
                    .let { if (it.size == 2 && it[0].endsWith("X")) it else null }
                    ?.let { it[0] }
                val name = count?.let { badgeText.split(" ")[1] } ?: badgeText
                binding.tvAdvertPackageCount.isVisible = count != null
                binding.tvAdvertPackageCount.text = count
                binding.ivAdvertPackage.isVisible = packageIcon != null
                binding.tvAdvertPackage.text = name
                binding.tvAdvertPackage.isVisible = name.isNotEmpty()
            }
            // The whole package card is hidden when there is neither badge text nor an icon; its
            // children keep whatever state they last had.
            binding.cvAdvertPackage.isVisible = hasPackage

            binding.ivWhatsapp.isVisible = item.advert.whatsapp ?: false

            // Photo and video counters are hidden at zero but their text is still set.
            binding.tvPhotos.isVisible = item.advert.countImages > 0
            binding.tvPhotos.text = item.advert.countImages.toString()
            binding.tvVideo.isVisible = item.advert.countVideos > 0
            binding.tvVideo.text = item.advert.countVideos.toString()

            // Price fields come from showDiscount, which reads the bound item and so matches the
            // checkbox state just restored.
            showDiscount()

            binding.tvTitle.text = item.advert.title

            // Statistics are built only for "active" adverts; "reviewing" shows a single note, and
            // any other status leaves the list empty, which hides the labels view.
            val stat = ArrayList<String>()
            if (item.advert.status == "active") {
                item.advert.countImpressions?.let {
                    stat.add(getStatText(
                        it.total,
                        it.today,
                        ctx.getString(R.string.stats_impressions).lowercase()
                    ))
                }
                item.advert.countViews?.let {
                    stat.add(getStatText(
                        it.total,
                        it.today,
                        ctx.getString(R.string.stats_visitors).lowercase()
                    ))
                }
                item.advert.chatCount?.let {
                    stat.add(getStatText(
                        it.total,
                        it.today,
                        ctx.getString(R.string.stats_chats).lowercase()
                    ))
                }
                item.advert.countContacts?.let {
                    stat.add(getStatText(
                        it.total,
                        it.today,
                        ctx.getString(R.string.stats_phone_views).lowercase()
                    ))
                }
                item.advert.appliedCvsCount?.let {
                    stat.add(getStatText(
                        it.total,
                        it.today,
                        ctx.getString(R.string.stats_applied_cvs)
                    ))
                }
            } else if (item.advert.status == "reviewing") {
                stat.add(ctx.getString(R.string.ad_reviewing_max_time))
            }

            // Entries are joined with a space, bullet and space, with no separator before the
            // first one.
            val labels = Truss().also {
                stat.forEachIndexed { idx, label ->
                    if (idx > 0) {
                        it.appendSpace().appendBullet().appendSpace()
                    }
                    it.append(label)
                }
            }
            binding.tvLabels.isVisible = stat.isNotEmpty()
            binding.tvLabels.text = labels.build()
        }

        private fun showDiscount() {
            // Uses the holder's current item; if getItem returns null, the price views are left
            // untouched.
            getItem()?.let {
                if (it.checked) {
                    // The discounted price uses integer math with truncation: value 10000 at 15%
                    // gives 10000 * 85 / 100 = 8500, and 999 gives 849. A missing price is treated
                    // as 0.
                    binding.tvPrice.text = (it.advert.priceObj?.value ?: 0L)
                        .times(100 - it.discountPercent)
                        .div(100)
                        .formatPrice(getString(R.string.currency_symbol))
                    // For example, a discountPercent of 15 gives "-15%".
                    binding.tvDiscount.text =
                        String.format("-%d%%", it.discountPercent)
                    // The old price uses the price's display string, struck through, next to the
                    // computed one.
                    binding.tvOldPrice.text = it.advert.priceObj?.view
                    binding.tvOldPrice.strikeThrough()
                    binding.llDiscount.isVisible = true
                } else {
                    binding.tvPrice.text = it.advert.priceObj?.view
                    binding.llDiscount.isVisible = false
                }
            }
        }

        /**
         * Builds one statistic label, e.g. count 120, today 5 and "visitors" give "120 visitors
         * (+5)"; the today suffix is dropped when today is 0 or negative.
         */
        private fun getStatText(
            count: Int,
            today: Int,
            what: String
        ): String {
            return StringBuilder().apply {
                append(count)
                    .append(" ")
                    .append(what)
                if (today > 0) {
                    append(" (+$today)")
                }
            }.toString()
        }
    }
}
