/*
 * Adapts the adverts listing feed to a RecyclerView, using each item's layout resource id as its
 * view type and choosing a view holder for it in onCreateViewHolder. Most holders are wrapped in
 * fullSpan(). Grid adverts, AdMob and Facebook ad cells stay unwrapped, and the list filter sets
 * its own span in onBind. Every tap becomes an Action object or callback sent to the single
 * Listener, so the screen reacts without knowing about views. Several holders host nested lists
 * that they fill with submitList on each bind. The banner carousel sizes a ViewPager from the
 * banners' aspect ratios before handing them to a looped pager adapter.
 */
package ng.jiji.app.ui.adverts

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.roundToInt
import ng.jiji.app.R
import ng.jiji.app.api.model.response.CategoryBanner
import ng.jiji.app.databinding.ItemAdvertsEmptyBinding
import ng.jiji.app.databinding.ItemAdvertsInfoBinding
import ng.jiji.app.databinding.ItemAdvertsListFilterBinding
import ng.jiji.app.databinding.ItemAdvertsQuickFiltersBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterCategoriesBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterIconsBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterLabelsBinding
import ng.jiji.app.databinding.ItemExtendedAdsButtonBinding
import ng.jiji.app.pages.base.adapter.advert.AdvertSpecialViewHolder
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobWebViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdGridViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdCellListener
import ng.jiji.app.pages.base.adapter.state_view.StateViewViewHolder
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.StateView
import ng.jiji.app.views.adapters.IItemViewBinder
import ng.jiji.app.views.adapters.LoopedPagerAdapter
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.texts.TextUtils

/**
 * All holders share the one listener passed in here. Inner holders reach it through the outer
 * instance unless they take their own listener parameter.
 */
class AdvertsItemsListAdapter(
    private val listener: Listener,
) : ItemsListAdapter() {

    /**
     * Combines every callback interface the holders and nested adapters need, so one object can
     * serve as the target for all of them.
     */
    interface Listener :
        StateView.OnClickListener,
        SponsoredAdCellListener,
        OnActionListener,
        HintViewListener,
        QuickFilterItemsAdapter.QuickFilterListener

    /**
     * The attach and detach calls are paired by the same hint key. The attached view is the anchor
     * the hint should point at.
     */
    interface HintViewListener {
        fun onHintViewAttached(hint: String, view: View)
        fun onHintViewDetached(hint: String)
    }

    companion object {
        const val MIN_ICON_WIDTH_DP = 80
        /**
         * Upper bound in dp on an icon cell's width, used by TopFilterIconsViewHolder to add extra
         * columns when there are few icons.
         */
        const val MAX_ICON_WIDTH_DP = 148
        /**
         * Starting span count for the icons grid. It is replaced on every bind.
         */
        const val ICON_COLUMN_MIN_COUNT = 4
        const val CATEGORIES_COLUMN_MAX_COUNT = 4
    }

    /**
     * The view type is a layout id, so the layout is inflated first and then matched to a holder.
     * Layout ids that match no branch go to the base adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {

        val view = parent.inflateAsChild(viewType)

        return when {
            viewType == R.layout.item_adverts_stub -> {
                StubViewHolder(view).fullSpan()
            }
            viewType == R.layout.item_looped_banners -> {
                LoopedBannersViewHolder(view, listener).fullSpan()
            }
            viewType == R.layout.item_adverts_top_filter_categories -> {
                TopCategoriesViewHolder(view).fullSpan()
            }
            viewType == R.layout.item_adverts_top_filter_labels -> {
                TopFilterLabelsViewHolder(view).fullSpan()
            }
            viewType == R.layout.item_adverts_top_filter_icons -> {
                TopFilterIconsViewHolder(view).fullSpan()
            }
            viewType == R.layout.item_adverts_quick_filters -> {
                QuickFiltersHolder(view).fullSpan()
            }
            viewType == R.layout.item_adverts_list_filter -> {
                ListFilterViewHolder(view)
            }
            viewType == R.layout.item_adverts_info -> {
                ResultsInfoViewHolder(view, listener).fullSpan()
            }
            viewType == R.layout.item_adverts_empty -> {
                EmptyViewHolder(view).fullSpan()
            }
            viewType == R.layout.item_extended_ads_button -> {
                ExtendAdsInfoViewHolder(view, listener).fullSpan()
            }
            // Grid cells and the native ad cells are not wrapped in fullSpan(), so they are the
            // only cells here that can sit beside each other in a multi-column layout.
            viewType == R.layout.item_advert_grid ||
                    viewType == R.layout.item_advert_grid_no_image -> {
                // getItem is passed as a function reference so the holder looks up its current
                // item when needed instead of keeping a copy.
                AdvertViewHolder(view, listener, this::getItem)
            }
            viewType == R.layout.item_advert_list ||
                    viewType == R.layout.item_advert_list_no_image -> {
                AdvertViewHolder(view, listener, this::getItem).fullSpan()
            }
            viewType == R.layout.item_advert_list_special -> {
                AdvertSpecialViewHolder(view, listener, this::getItem).fullSpan()
            }
            viewType == R.layout.item_admob_ad -> {
                AdMobViewHolder(view, listener, this::getItem)
            }
            viewType == R.layout.item_facebook_ad -> {
                FacebookAdViewHolder(view, listener, this::getItem)
            }
            viewType == R.layout.item_facebook_ad_grid -> {
                FacebookAdGridViewHolder(view, listener, this::getItem)
            }
            viewType == R.layout.item_admob_ad_web -> {
                AdMobWebViewHolder(view, this::getItem).fullSpan()
            }
            viewType == R.layout.item_state_view ->
                StateViewViewHolder(view, listener, ::getItem).fullSpan()
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Only ResultsInfoViewHolder needs attach notifications, to register or drop the sort hint.
     * The base behaviour runs first for every holder.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is ResultsInfoViewHolder) {
            holder.onViewAttachedToWindow()
        }
    }

    /**
     * Always pairs with the attach hook, so the hint listener hears about every detach of the
     * results-info row.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ResultsInfoViewHolder) {
            holder.onDetachedFromWindow()
        }
    }

    inner class TopCategoriesViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.TopFilterCategories>(itemView) {

        private val binding = ItemAdvertsTopFilterCategoriesBinding.bind(itemView)

        init {
            binding.rvList.adapter = TopFilterItemsAdapter(listener)
        }

        override fun onBind(item: AdvertsItem.TopFilterCategories) {
            // With one or two items the row is a horizontal list. With more, it is a grid whose
            // column count equals the item count, so all of them fit in a single row. For example,
            // 3 items give a 3-column grid. The layout manager is rebuilt on each bind because the
            // item count can change.
            binding.rvList.layoutManager = if (item.items.size <= 2) {
                LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            } else {
                GridLayoutManager(ctx, item.items.size)
            }
            (binding.rvList.adapter as TopFilterItemsAdapter).submitList(item.items)
        }
    }

    inner class TopFilterLabelsViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.TopFilterLabels>(itemView) {

        private val binding = ItemAdvertsTopFilterLabelsBinding.bind(itemView)

        init {
            binding.rvList.apply {
                layoutManager = LinearLayoutManager(
                    ctx,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = TopFilterItemsAdapter(listener)
            }
        }

        override fun onBind(item: AdvertsItem.TopFilterLabels) {
            (binding.rvList.adapter as TopFilterItemsAdapter).submitList(item.items)
        }
    }

    inner class TopFilterIconsViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.TopFilterIcons>(itemView) {

        private val binding = ItemAdvertsTopFilterIconsBinding.bind(itemView)

        /**
         * Usable width for the icon row: the screen width in pixels at holder creation, minus 8dp.
         */
        private var iconsWidth = ctx.resources.displayMetrics.widthPixels - 8.dpToPx()

        init {
            binding.rvList.apply {
                layoutManager = GridLayoutManager(ctx, ICON_COLUMN_MIN_COUNT)
                adapter = TopFilterItemsAdapter(listener)
            }
        }

        /**
         * Fits the icons into item.columnCount cells when there are too many. Otherwise it picks a
         * column count that keeps each icon no wider than MAX_ICON_WIDTH_DP. The chosen count
         * becomes the grid's spanCount at the end of either branch.
         */
        override fun onBind(item: AdvertsItem.TopFilterIcons) {
            var iconsColumnCount = item.columnCount
            // Overflow case. Only Icon entries are kept, plus the first IconOther if there is one.
            // With columnCount 4 and 6 items including an IconOther, the list becomes the first 3
            // Icons followed by that IconOther. Without an IconOther, it is the first 4 Icons.
            if (item.items.size > iconsColumnCount) {
                val list = mutableListOf<TopFilterItem>()
                val icons = item.items.filterIsInstance<TopFilterItem.Icon>()
                val iconOther = item.items.firstOrNull { it is TopFilterItem.IconOther }

                if (iconOther == null) {
                    list.addAll(icons.take(iconsColumnCount))
                } else {
                    list.addAll(icons.take(iconsColumnCount - 1))
                    list.add(iconOther)
                }

                (binding.rvList.adapter as TopFilterItemsAdapter).submitList(list)
            } else {
                // Example at 1080px wide and density 3: iconsWidth is 1056 and 148dp is 444px.
                // With 2 items, 528 > 444, so the count becomes 1056/444 + 1 = 3 columns and each
                // cell is about 352px. With 4 items, 264 ≤ 444, so 4 columns are used.
                val minWidth = this.iconsWidth / item.items.size

                iconsColumnCount = if (minWidth > MAX_ICON_WIDTH_DP.dpToPx()) {
                    this.iconsWidth / MAX_ICON_WIDTH_DP.dpToPx() + 1
                } else {
                    item.items.size
                }
                (binding.rvList.adapter as TopFilterItemsAdapter).submitList(item.items)
            }
            (binding.rvList.layoutManager as GridLayoutManager).spanCount = iconsColumnCount
        }
    }

    inner class QuickFiltersHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.QuickFilters>(itemView) {

        private val binding = ItemAdvertsQuickFiltersBinding.bind(itemView)

        /**
         * The flexbox layout wraps filter chips onto new lines. The retry button reports
         * FiltersRetryClick so the screen can reload the filters.
         */
        init {
            binding.rvFilters.apply {
                layoutManager = FlexboxLayoutManager(ctx)
                adapter = QuickFilterItemsAdapter(listener)
            }
            binding.bRetry.setOnClick {
                listener.onAction(FiltersRetryClick)
            }
        }

        override fun onBind(item: AdvertsItem.QuickFilters) {
            (binding.rvFilters.adapter as QuickFilterItemsAdapter).submitList(item.filterItems)
            // The filter list is still submitted when showRetry is true. The flag only switches
            // which of the two blocks is visible.
            binding.rvFilters.isVisible = !item.showRetry
            binding.llRetry.isVisible = item.showRetry
        }
    }

    inner class EmptyViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.Empty>(itemView) {

        private val binding = ItemAdvertsEmptyBinding.bind(itemView)

        init {
            binding.bClear.setOnClick {
                listener.onAction(StartOverSearchClick)
            }
        }

        /**
         * categoryInfo begins with a space, so no_ads_found gets either an empty string or "
         * <common_in> <categoryTitle>" without a doubled space.
         */
        override fun onBind(item: AdvertsItem.Empty) {
            val categoryInfo = if (item.categoryTitle != null) {
                " ${ctx.getString(R.string.common_in)} ${item.categoryTitle}"
            } else {
                ""
            }
            binding.tvText.text = ctx.getString(R.string.no_ads_found, categoryInfo)
        }
    }

    /**
     * Takes its own listener parameter, which shadows the outer adapter's listener inside this
     * holder.
     */
    inner class ExtendAdsInfoViewHolder(view: View, listener: Listener) :
        InnerItemViewHolder<AdvertsItem.ExtendInfo>(view) {

        val binding = ItemExtendedAdsButtonBinding.bind(view)

        init {
            binding.showMore.setOnClickListener {
                listener.onAction(ExtendClick)
            }
        }

        override fun onBind(item: AdvertsItem.ExtendInfo) {
            binding.title.text = TextUtils.html(item.text)
            if (item.showExtendButton) {
                val showLabel = getString(R.string.show)
                // A null total shows as 0 on the button. The %,d format groups digits by the
                // default locale, so in an English locale 12345 prints as "12,345".
                val totalFound = item.totalFound ?: 0
                val adsLabel = getString(R.string.ads).lowercase()
                binding.showMore.text = String.format("%s %,d %s", showLabel, totalFound, adsLabel)
                binding.showMore.isVisible = true
                binding.countAds.isVisible = false
            } else {
                binding.showMore.isVisible = false
                binding.countAds.isVisible = true
                // If totalFound is null, countAds is made visible but its text is set to null, so
                // it shows nothing.
                binding.countAds.text = item.totalFound?.let {
                    TextUtils.html(
                        getString(R.string.found_ads, it)
                    )
                }
            }
        }
    }

    inner class ResultsInfoViewHolder(view: View, private val listener: Listener) :
        InnerItemViewHolder<AdvertsItem.ListingResultsInfo>(view) {

        val binding = ItemAdvertsInfoBinding.bind(view)

        /**
         * Colors are resolved once per holder, because onBind switches between two palettes on
         * every bind.
         */
        private val primary10 = ctx.getColorCompat(R.color.primary10)
        private val primary90 = ctx.getColorCompat(R.color.primary90)
        private val textPrimary = ctx.getColorCompat(R.color.text_primary)
        private val neutral10 = ctx.getColorCompat(R.color.neutral10)
        private val neutral80 = ctx.getColorCompat(R.color.neutral80)
        private val backgroundContent = ctx.getColorCompat(R.color.background_content)

        init {
            binding.cvSort.setOnClick {
                listener.onAction(OnSortClick)
            }
            binding.ivSortEndIcon.setOnClick {
                listener.onAction(OnSortDefaultClick)
            }
            // Flips the item's style in place between "gallery" and "list" and updates the icon at
            // once, then reports the new style. The icon always shows the style a tap would switch
            // to: gallery mode shows the list icon. With no bound item, the tap does nothing.
            binding.cvStyle.setOnClick {
                getItem()?.let {
                    val newStyle = if (it.style == "gallery") {
                        "list"
                    } else {
                        "gallery"
                    }
                    it.style = newStyle
                    binding.ivStyle.setImageResource(
                        if (it.style == "gallery") {
                            R.drawable.ic_style_list
                        } else {
                            R.drawable.ic_style_grid
                        }
                    )
                    listener.onAction(HomeItemsAdapter.OnDisplayStyleClick(it.style))
                }
            }
        }

        override fun onBind(item: AdvertsItem.ListingResultsInfo) {
            // Only exactly 1 uses the singular label. Any other count, including 0 and null, uses
            // the plural.
            val count =
                if (item.totalFound != 1) ctx.getString(R.string.ads) else ctx.getString(R.string.ad)
            val adsLabel = count.lowercase()
            // isInvisible keeps the text's space in the layout while the count is unknown. The
            // format below still runs with a null count, but the view is hidden.
            binding.tvFound.isInvisible = item.totalFound == null
            binding.tvFound.text =
                String.format("%s %,d %s", getString(R.string.found), item.totalFound, adsLabel)
            // The chip is shown whenever sortTitle is non-null. An empty title still shows the
            // chip, in the default "sort" style from the else branch.
            binding.cvSort.isVisible = item.sortTitle != null

            // Active-sort style: tinted card, a done icon, the sort title, and a clickable close
            // icon that sends OnSortDefaultClick. The default style sets the end icon to a
            // non-clickable dropdown arrow, so the reset action is only offered while a sort is
            // active.
            if (!item.sortTitle.isNullOrEmpty()) {
                binding.cvSort.strokeColor = primary10
                binding.cvSort.setCardBackgroundColor(primary10)
                binding.ivSortStartIcon.setColorFilter(primary90)
                binding.ivSortStartIcon.setImageResource(R.drawable.ic_done)
                binding.tvSortTitle.setTextColor(primary90)
                binding.tvSortTitle.text = item.sortTitle
                binding.ivSortEndIcon.setImageResource(R.drawable.ic_close)
                binding.ivSortEndIcon.setColorFilter(primary90)
                binding.ivSortEndIcon.isClickable = true
            } else {
                binding.cvSort.strokeColor = neutral10
                binding.cvSort.setCardBackgroundColor(backgroundContent)
                binding.ivSortStartIcon.setColorFilter(textPrimary)
                binding.ivSortStartIcon.setImageResource(R.drawable.ic_sort)
                binding.tvSortTitle.setTextColor(textPrimary)
                binding.tvSortTitle.text = getString(R.string.sort)
                binding.ivSortEndIcon.setImageResource(R.drawable.ic_arrow_drop_down)
                binding.ivSortEndIcon.setColorFilter(neutral80)
                binding.ivSortEndIcon.isClickable = false
            }

            binding.ivStyle.setImageResource(
                if (item.style == "gallery") {
                    R.drawable.ic_style_list
                } else {
                    R.drawable.ic_style_grid
                }
            )
        }

        /**
         * The hint is registered only while the bound item asks for it. The detach call below
         * sends the same key unconditionally.
         */
        fun onViewAttachedToWindow() {
            if (getItem()?.showHintSort == true) {
                listener.onHintViewAttached("hint_list_sort_order", binding.cvSort)
            }
        }

        fun onDetachedFromWindow() {
            listener.onHintViewDetached("hint_list_sort_order")
        }
    }

    inner class ListFilterViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.ListFilter>(itemView) {

        private val binding = ItemAdvertsListFilterBinding.bind(itemView)

        init {
            binding.rvFilters.apply {
                layoutManager = FlexboxLayoutManager(ctx)
                adapter = ListFilterItemsAdapter(listener)
            }
        }

        /**
         * The span is decided per bind: "list" style takes the full width, and any other style
         * takes one column. The safe cast makes this a no-op under layout managers without
         * staggered layout params.
         */
        override fun onBind(item: AdvertsItem.ListFilter) {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                isFullSpan = item.style == "list"
            }

            binding.tvTitle.text = item.title
            (binding.rvFilters.adapter as ListFilterItemsAdapter).submitList(item.filterItems)
        }
    }

    inner class LoopedBannersViewHolder(
        itemView: View,
        val listener: Listener,
    ) : InnerItemViewHolder<AdvertsItem.BannersCarousel>(itemView) {

        /**
         * Pages are plain holder objects created and bound by the item binder below. The pager
         * adapter owns looping and maps item indexes to pager positions.
         */
        val adapter: LoopedPagerAdapter<CategoryBanner, CategoryBannerViewHolder>
        private val viewPager: ViewPager

        init {
            val context = itemView.context
            adapter = LoopedPagerAdapter(
                context,
                object : IItemViewBinder<CategoryBanner, CategoryBannerViewHolder> {
                    // Every banner uses the same page layout.
                    override fun layoutForItem(item: CategoryBanner): Int {
                        return CategoryBannerViewHolder.LAYOUT
                    }

                    override fun createItemView(
                        layout: Int,
                        parent: ViewGroup,
                        inflater: LayoutInflater
                    ): CategoryBannerViewHolder {
                        return inflater.inflate(layout, parent, false)
                            .let { CategoryBannerViewHolder(it) }
                    }

                    override fun bindItem(
                        view: CategoryBannerViewHolder,
                        item: CategoryBanner,
                        position: Int
                    ) {
                        // The click listener is set again on every bind so that it captures the
                        // banner currently shown in this page.
                        view.bind(item)
                        view.imageView.setOnClickListener {
                            listener.onAction(BannerClick(item))
                        }
                    }
                }
            )

            viewPager = itemView.findViewById(R.id.vpBanners)
            viewPager.adapter = adapter
            // 8dp gap between pages, converted from the pager's own density.
            viewPager.pageMargin = (8 * viewPager.resources.displayMetrics.density).toInt()
        }

        override fun onBind(item: AdvertsItem.BannersCarousel) {
            bind(item.banners, item.selectedIndex, item.isLooped)
        }

        /**
         * First sizes the pager from the banners, then loads the items and jumps to selectedIndex
         * without animation.
         */
        fun bind(items: List<CategoryBanner>, selectedIndex: Int, isLooped: Boolean) {

            run {
                val viewPagerLayoutParams = viewPager.layoutParams as MarginLayoutParams
                val minHeight = 120f.dpToPx()
                var targetHeight: Float = minHeight

                // The smallest width/height ratio, which belongs to the tallest banner, decides
                // the size. Banners without a size are ignored. If none has one, padding and
                // height are left as they were.
                val ratios = items
                    .mapNotNull { it.size }
                    .map { it.width.toFloat() / it.height }
                    .minOrNull()
                if (ratios != null) {
                    val width =
                        Resources.getSystem().displayMetrics.widthPixels - 32f.dpToPx()
                    // Example at 1080px and density 3: width = 1080 - 96 = 984. For ratio 2, 492 >
                    // 360 (120dp), so the padding is (1080 - 720)/2 = 180px per side and the
                    // height is 360 + 60 = 420px. For ratio 4, 246 ≤ 360, so the padding is 48px
                    // and the height is 246 + 60 = 306px.
                    val heightForContentWidth = width / ratios

                    // Taller content keeps the 120dp height and narrows the pager instead
                    if (heightForContentWidth > minHeight) {
                        val hPadding =
                            (Resources.getSystem().displayMetrics.widthPixels - ratios * minHeight) / 2
                        viewPager.setPadding(
                            hPadding.roundToInt(),
                            viewPager.paddingTop,
                            hPadding.roundToInt(),
                            viewPager.paddingBottom
                        )
                    } else {
                        viewPager.setPadding(
                            16.dpToPx(),
                            viewPager.paddingTop,
                            16.dpToPx(),
                            viewPager.paddingBottom
                        )
                        targetHeight = heightForContentWidth
                    }
                    // Adds 20dp to the content height. The height is only changed when at least
                    // one banner has a size.
                    viewPagerLayoutParams.height = (targetHeight + 20.dpToPx()).roundToInt()
                }
                // Assigning the params back makes the view request a new layout with the changed
                // height.
                viewPager.layoutParams = viewPagerLayoutParams
            }

            // The current item is set both before and after setItems, with smooth scrolling off.
            // The second call uses the position computed against the new item list.
            viewPager.setCurrentItem(
                adapter.getAdapterPosition(selectedIndex),
                false
            )
            adapter.setItems(items, selectedIndex, isLooped)
            viewPager.setCurrentItem(
                adapter.getAdapterPosition(selectedIndex),
                false
            )
        }
    }

    /**
     * Used only as a holder for ViewPager pages built by the binder above, not through a
     * RecyclerView adapter.
     */
    class CategoryBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView = itemView.findViewById<ImageView>(R.id.imageView)

        fun bind(item: CategoryBanner) {
            imageView.loadImage(
                item.imgUrl,
                ImageView.ScaleType.FIT_CENTER,
                R.drawable.shape_white,
                ImageView.ScaleType.FIT_CENTER,
                true,
            )
        }

        companion object {
            /**
             * Returned by layoutForItem for every banner.
             */
            val LAYOUT = R.layout.block_looped_banner
        }
    }

    /**
     * Carries the tapped banner so the listener knows which one was chosen.
     */
    data class BannerClick(val item: CategoryBanner) : Action

    /**
     * Sent from the empty-results clear button.
     */
    object StartOverSearchClick : Action

    /**
     * Sent from the "show more" button in the extended-ads row.
     */
    object ExtendClick : Action

    /**
     * Sent when the sort card is tapped.
     */
    object OnSortClick : Action

    /**
     * Sent from the close icon, which is only clickable while a sort is active.
     */
    object OnSortDefaultClick : Action

    /**
     * Sent from the quick filters' retry button.
     */
    object FiltersRetryClick : Action

    /**
     * Binds nothing. Its layout is shown as-is and spans the full width.
     */
    inner class StubViewHolder(itemView: View) :
        InnerItemViewHolder<AdvertsItem.Stub>(itemView) {
        override fun onBind(item: AdvertsItem.Stub) {
        }
    }
}
