/*
 * Binds the sections of an advert details screen to a RecyclerView, using each item's layout
 * resource id as its view type so that onCreateViewHolder can map it to one inner holder. Each
 * holder's onBind copies one AdvertItem or AuctionItem onto its generated view binding. Holders
 * never handle clicks themselves: they wrap them in Action objects, or call methods on the single
 * OnClickListener passed to the adapter, which also receives sponsored ad and hint callbacks.
 * Several holders keep UI state such as expanded, showDeliveries or style by writing it back into
 * the bound item, so a rebind after recycling restores it. Show-more sections first submit a
 * truncated list and swap in the full list on click. The gallery and damage pagers start at a
 * multiple of the media count and report their positions modulo that count.
 */
package ng.jiji.app.ui.advert

import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.chip.Chip
import java.util.Date
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.getPackageIcon
import ng.jiji.app.api.model.response.getIconGradeDrawableResId
import ng.jiji.app.databinding.ItemAdvertDetailsAdTopBannerBinding
import ng.jiji.app.databinding.ItemAdvertDetailsButtonBinding
import ng.jiji.app.databinding.ItemAdvertDetailsCarCommentsBinding
import ng.jiji.app.databinding.ItemAdvertDetailsCarDocumentsBinding
import ng.jiji.app.databinding.ItemAdvertDetailsCarFeaturesBinding
import ng.jiji.app.databinding.ItemAdvertDetailsCarVerifiedBinding
import ng.jiji.app.databinding.ItemAdvertDetailsChatBinding
import ng.jiji.app.databinding.ItemAdvertDetailsDeliveriesBinding
import ng.jiji.app.databinding.ItemAdvertDetailsDescriptionBinding
import ng.jiji.app.databinding.ItemAdvertDetailsGalleryBinding
import ng.jiji.app.databinding.ItemAdvertDetailsGroupAttributeBinding
import ng.jiji.app.databinding.ItemAdvertDetailsIconsAttributeBinding
import ng.jiji.app.databinding.ItemAdvertDetailsInfoBinding
import ng.jiji.app.databinding.ItemAdvertDetailsMarketPriceBinding
import ng.jiji.app.databinding.ItemAdvertDetailsMoreAdsBinding
import ng.jiji.app.databinding.ItemAdvertDetailsSellerBinding
import ng.jiji.app.databinding.ItemAdvertDetailsSoldAbuseBinding
import ng.jiji.app.databinding.ItemAdvertDetailsStoresBinding
import ng.jiji.app.databinding.ItemAdvertDetailsTagsAttributeBinding
import ng.jiji.app.databinding.ItemAdvertDetailsTextAttributeBinding
import ng.jiji.app.databinding.ItemAdvertDetailsValuesAttributeBinding
import ng.jiji.app.databinding.ItemAuctionCommentsBinding
import ng.jiji.app.databinding.ItemAuctionDamagesBinding
import ng.jiji.app.databinding.ItemAuctionFeaturesBinding
import ng.jiji.app.databinding.ViewAdvertTagsAttributeTagBinding
import ng.jiji.app.pages.base.adapter.advert.AdvertSpecialViewHolder
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobWebViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdGridViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdCellListener
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.AuctionItemsAdapter
import ng.jiji.app.ui.auction.AuctionPreviewItemsAdapter
import ng.jiji.app.ui.auction.FeatureCommentsAdapter
import ng.jiji.app.ui.auction.FeatureGroupsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.TopDividerItemDecoration
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.feedbacks.SellerOpinionsAdapter
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.fixAvatarUrl
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.doOnNextGlobalLayout
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setHtmlWithLinks
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.ui.util.ext.setOutlinedEnable
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.formatDate
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.toDate
import ng.jiji.utils.ext.capitalizeString
import ng.jiji.utils.ext.fromHtml

/**
 * Every inner holder reads listener from this instance, so all clicks, ad failures and hint events
 * from every section end up at this one object.
 */
class AdvertItemsAdapter(
        val listener: OnClickListener,
) : ItemsListAdapter() {

    companion object {

        /**
         * Line cap for the collapsed description, and also the line count above which its
         * show-more control appears.
         */
        const val DESCRIPTION_MAX_LINES_COUNT = 3
        /**
         * Number of group rows shown before the show-more control reveals the rest.
         */
        const val GROUP_SHOW_COUNT = 2
        /**
         * Number of values shown while collapsed. The show-more click also compares the laid-out
         * child count with this number to tell the collapsed state from the expanded one.
         */
        const val VALUES_SHOW_COUNT = 8
        /**
         * Line count above which a text attribute gets its show-more control.
         */
        const val TEXT_ATTR_MAX_LINES_COUNT = 5
        /**
         * Same role as VALUES_SHOW_COUNT, for car document rows.
         */
        const val CAR_DOCUMENTS_SHOW_COUNT = 8

        const val AD_UNIT_ID_DEBUG: String = "/6499/example/banner"

        /**
         * Value of lastSeen that means the seller is online now; any other value is appended after
         * the online label.
         */
        const val ONLINE = "online"
    }

    /**
     * The view type is a layout resource id, so inflateAsChild(viewType) inflates exactly the
     * layout whose holder is picked below. A new section needs its layout id emitted as the item's
     * view type plus a branch here, otherwise it falls through to the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            // Every detail section is wrapped with fullSpan(). The grid advert cards and the admob
            // and facebook native ad cards are returned without it.
            R.layout.item_advert_details_ad_top_banner -> AdTopBannerViewHolder(view).fullSpan()
            R.layout.item_advert_details_info -> InfoViewHolder(view).fullSpan()
            R.layout.item_advert_details_gallery -> GalleryViewHolder(view).fullSpan()
            R.layout.item_advert_details_market_price -> MarketPriceViewHolder(view).fullSpan()
            R.layout.item_advert_details_chat -> ChatViewHolder(view).fullSpan()
            R.layout.item_advert_details_icons_attribute ->
                IconsAttributeViewHolder(view).fullSpan()
            R.layout.item_advert_details_text_attribute ->
                TextAttributeViewHolder(view).fullSpan()
            R.layout.item_advert_details_values_attribute ->
                ValuesAttributeViewHolder(view).fullSpan()
            R.layout.item_advert_details_tags_attribute -> TagsAttributeViewHolder(view).fullSpan()
            R.layout.item_advert_details_group_attribute ->
                GroupAttributeViewHolder(view).fullSpan()
            R.layout.item_advert_details_description -> DescriptionViewHolder(view).fullSpan()
            R.layout.item_advert_details_seller -> SellerViewHolder(view).fullSpan()
            R.layout.item_advert_details_sold_abuse -> MarkUnavailableViewHolder(view).fullSpan()
            R.layout.item_advert_details_button -> ButtonViewHolder(view).fullSpan()
            R.layout.item_advert_details_deliveries -> DeliveriesViewHolder(view).fullSpan()
            R.layout.item_advert_details_stores -> StoresViewHolder(view).fullSpan()
            R.layout.item_advert_details_more_ads -> MoreAdsViewHolder(view).fullSpan()
            R.layout.item_advert_details_car_verified -> CarVerifiedViewHolder(view).fullSpan()
            R.layout.item_advert_details_car_documents -> CarDocumentsViewHolder(view).fullSpan()
            R.layout.item_advert_details_car_features -> CarFeaturesViewHolder(view).fullSpan()
            R.layout.item_advert_details_car_comments -> CarCommentsViewHolder(view).fullSpan()

            // Auction
            R.layout.item_auction_features -> InspectionFeaturesViewHolder(view).fullSpan()
            R.layout.item_auction_damages -> InspectionDamagesViewHolder(view).fullSpan()
            R.layout.item_auction_comments -> InspectionCommentsViewHolder(view).fullSpan()

            // Ads
            R.layout.item_advert_grid -> AdvertViewHolder(view, listener) { getItem(it) }
            R.layout.item_advert_grid_no_image ->
                AdvertViewHolder(view, listener) { getItem(it) }
            R.layout.item_advert_list -> AdvertViewHolder(view, listener) { getItem(it) }.fullSpan()
            R.layout.item_advert_list_no_image ->
                AdvertViewHolder(view, listener) { getItem(it) }.fullSpan()
            R.layout.item_advert_list_special ->
                AdvertSpecialViewHolder(view, listener) { getItem(it) }.fullSpan()
            R.layout.item_admob_ad -> AdMobViewHolder(view, listener) { getItem(it) }
            R.layout.item_facebook_ad -> FacebookAdViewHolder(view, listener) { getItem(it) }
            R.layout.item_facebook_ad_grid -> FacebookAdGridViewHolder(view, listener) { getItem(it) }
            // The web ad holder is built without the listener, unlike the other ad holders.
            R.layout.item_admob_ad_web -> AdMobWebViewHolder(view) { getItem(it) }.fullSpan()

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Only the gallery and chat holders react to window attachment; they use it to register hint
     * anchor views with the listener.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is GalleryViewHolder -> holder.onViewAttachedToWindow()
            is ChatViewHolder -> holder.onViewAttachedToWindow()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Mirrors the attach hook, so hints registered on attach are released when the view leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is GalleryViewHolder -> holder.onViewDetachedFromWindow()
            is ChatViewHolder -> holder.onViewDetachedFromWindow()
            else -> {
                // do nothing
            }
        }
    }

    // region View Holders:

    inner class AdTopBannerViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.AdmobTopBanner>(itemView) {

        /**
         * The layout root is the container that the ad view below is added to.
         */
        private val binding = ItemAdvertDetailsAdTopBannerBinding.bind(itemView)

        /**
         * The ad view is created in code, once per holder, and added to the root in init rather
         * than inflated from the layout.
         */
        private val adView = AdManagerAdView(itemView.context)

        /**
         * The ad request is sent when the holder is created, not on bind, so rebinding a recycled
         * banner holder does not load a new ad.
         */
        init {
            adView.adUnitId = ctx.getString(R.string.ad_unit_id)
            // Several sizes are offered so the slot can be filled with any of these formats; the
            // WRAP_CONTENT params below let the view take whichever size arrives.
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.BANNER, AdSize.FULL_BANNER, AdSize.LARGE_BANNER)
            val adRequest = AdManagerAdRequest.Builder().build()
            adView.loadAd(adRequest)
            // A failed load is only reported to the listener; the ad view stays in the layout.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.onAdTopBannerFailedToLoad()
                }
            }
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // Centres the ad inside the root, whatever size is served.
            params.gravity = Gravity.CENTER
            binding.root.addView(adView, params)
        }

        /**
         * Only the background changes per bind: a tinted strip when the advert has no photos,
         * transparent otherwise.
         */
        override fun onBind(item: AdvertItem.AdmobTopBanner) {
            binding.flBackground.setBackgroundColor(ctx.getColorCompat(
                    if (item.noPhotos) R.color.primary5 else android.R.color.transparent))
        }
    }

    /**
     * Top of the advert page: media pager, badges, title, price and discount, contact buttons,
     * loan estimate and the owner's action bar.
     */
    inner class GalleryViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Gallery>(itemView) {

        private val binding = ItemAdvertDetailsGalleryBinding.bind(itemView)

        /**
         * Every click handler reads the currently bound item through getItem() at click time, so
         * handlers set once here stay correct after the holder is rebound to another advert.
         */
        init {
            binding.bLowPromotionBanner.setOnClick { listener.onAction(OnLowPromotionBannerClick) }
            // This handler only fires while llPrice is clickable, which onBind allows only for
            // adverts with a non-empty auction price.
            binding.llPrice.setOnClick { listener.onAction(OnShowAuctionPriceClick) }
            binding.cvPriceHistory.setOnClick { listener.onAction(OnPriceHistoryClick) }

            binding.vpMedia.adapter = MediaItemsAdapter(listener)
            // Page indices run past the media count, so the position is reduced modulo the list
            // size before it is reported. An empty list sends nothing, which also avoids a
            // division by zero. Example: with 3 items, page 4999 gives 4999 % 3 = 1.
            binding.vpMedia.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val item = getItem() ?: return
                    if (item.mediaItems.isEmpty()) return
                    listener.onAction(OnMediaPositionChanged(position % item.mediaItems.size))
                }
            })

            // Both contact buttons send the type string of the button data they show, so the
            // listener tells the actions apart by that string.
            binding.bContactLeft.setOnClick {
                getItem()?.contactButtonLeft?.let {
                    listener.onAction(OnContactButtonClick(it.type))
                }
            }
            binding.bContactRight.setOnClick {
                getItem()?.contactButtonRight?.let {
                    listener.onAction(OnContactButtonClick(it.type))
                }
            }
            // Returning true consumes the long press, so no regular click follows it.
            binding.bContactLeft.setOnLongClickListener {
                getItem()?.contactButtonLeft?.let {
                    listener.onAction(OnContactButtonLongClick(it.type))
                }
                true
            }
            binding.bContactRight.setOnLongClickListener {
                getItem()?.contactButtonRight?.let {
                    listener.onAction(OnContactButtonLongClick(it.type))
                }
                true
            }

            // My Ads
            binding.bDiscount.setOnClick {
                getItem()?.let {
                    listener.onAction(OnMyAdvertActionClick("discount_apply"))
                }
            }
            binding.bTop.setOnClick {
                getItem()?.let {
                    listener.onAction(OnMyAdvertActionClick("top"))
                }
            }
            binding.bEdit.setOnClick {
                getItem()?.let {
                    listener.onAction(OnMyAdvertActionClick("edit"))
                }
            }
            // One button serves three actions, checked in the order publish, reactivate, renew.
            // onBind picks the button's label in the same order, so the label and the action sent
            // always match; with none of the three present, nothing is sent.
            binding.bRenew.setOnClick {
                getItem()?.let { item ->
                    val actions = item.advert.actions ?: emptyList()
                    when {
                        actions.contains("publish") ->
                            listener.onAction(OnMyAdvertActionClick("publish"))
                        actions.contains("reactivate") ->
                            listener.onAction(OnMyAdvertActionClick("reactivate"))
                        actions.contains("renew") ->
                            listener.onAction(OnMyAdvertActionClick("renew"))
                        else -> { /* do nothing */ }
                    }
                }
            }
            binding.bClose.setOnClick {
                getItem()?.let {
                    listener.onAction(OnMyAdvertActionClick("close"))
                }
            }
        }

        /**
         * Visibility flags here are mostly assigned from conditions rather than only switched on,
         * because a recycled holder may still carry views from a previous advert.
         */
        override fun onBind(item: AdvertItem.Gallery) {
            // The banner row appears whenever the server sends a lowPromotionBanner; its button
            // additionally needs a non-empty urlTitle.
            binding.llLowPromotionBanner.isVisible = item.advert.lowPromotionBanner != null
            binding.tvLowPromotionBanner.text = item.advert.lowPromotionBanner?.bannerText
            binding.bLowPromotionBanner.text = item.advert.lowPromotionBanner?.urlTitle
            binding.bLowPromotionBanner.isVisible = !item.advert.lowPromotionBanner?.urlTitle.isNullOrEmpty()

            binding.tvStatus.text = item.advert.advertStatus?.capitalizeString()
            // The active status maps to the primary tint, declined and closed map to the error
            // tint, and any other status maps to the secondary tint. The status pill is shown only
            // on the user's own adverts, and a null isUserAd counts as false.
            val backgroundTint = when (item.advert.advertStatus) {
                "active" -> R.color.primary50
                "declined", "closed" -> R.color.error50
                else -> R.color.secondary50
            }
            binding.tvStatus.backgroundTintList = ctx.getColorStateListCompat(backgroundTint)
            binding.tvStatus.isVisible = item.advert.isUserAd ?: false

            // Exactly one of the pager and the placeholder plug is visible, depending on whether
            // any media items exist.
            binding.vPhotoGradient.isVisible = item.mediaItems.isNotEmpty()
            binding.vPhotoPlug.isVisible = item.mediaItems.isEmpty()
            binding.vpMedia.isVisible = item.mediaItems.isNotEmpty()
            // Swiping is enabled only with two or more items, so a single photo cannot be paged.
            if (item.mediaItems.isNotEmpty()) {
                (binding.vpMedia.adapter as MediaItemsAdapter).enableSwipe = item.mediaItems.size > 1
                (binding.vpMedia.adapter as MediaItemsAdapter).submitList(item.mediaItems)
                // The pager is placed on the largest multiple of the item count not above 5000,
                // plus the remembered position, so that page % size equals mediaPosition. Example:
                // 3 items and mediaPosition 1 give 1666 * 3 = 4998, then page 4999, and 4999 % 3 =
                // 1. Passing false makes the jump instant.
                val middle = (5000 / item.mediaItems.size) * item.mediaItems.size
                binding.vpMedia.setCurrentItem(middle + item.mediaPosition, false)
            }
            // The media counter shows when there is a video or at least one image; the photo count
            // and the video marker inside it are toggled separately.
            val showImages = item.advert.video != null || (item.advert.images?.size ?: 0) > 0
            val imagesCount = item.advert.images?.size ?: 0

            binding.llMediaCount.isVisible = showImages
            binding.tvPhotos.isVisible = imagesCount > 0
            binding.tvPhotos.text = imagesCount.toString()
            binding.tvVideo.isVisible = item.advert.video != null

            // Region names are joined with commas and the published text is appended: Lagos and
            // Ikeja with published 2h give Lagos, Ikeja, 2h.
            val regions = item.advert.regionsDisplay ?: emptyList()
            var regionText = regions.joinToString(", ")
            item.advert.published?.let {
                regionText += ", $it"
            }
            binding.tvRegion.text = regionText


            // The package icon is used only when paidInfo.icon is true; otherwise it is dropped
            // even if the package type maps to an icon.
            var packageIcon = item.advert.paidInfo?.packageType.getPackageIcon()
            if (item.advert.paidInfo?.icon != true) {
                packageIcon = null
            }
            if (packageIcon != null) {
                binding.ivAdvertPackage.setImageResource(packageIcon)
            }
            // The badge card shows when there is either a label or an icon.
            val paidLabel = item.advert.badge?.label ?: ""
            val showBadge = paidLabel.isNotEmpty() || packageIcon != null
            if (showBadge) {
                // A label of exactly two words whose first word ends in X is split into a count
                // and a name: 3X Top gives count 3X and label Top. Any other label, for example a
                // single word, is shown whole with the count hidden.
                var count: String? = paidLabel
                    .split(" ").takeIf { it.size == 2 && it[0].endsWith("X") }
                    ?.get(0)
                val label = count?.let {
                    paidLabel.split(" ")[1]
                } ?: paidLabel

                binding.tvAdvertPackageCount.isVisible = count != null
                binding.tvAdvertPackageCount.text = count
                binding.ivAdvertPackage.isVisible = packageIcon != null
                binding.tvAdvertPackage.text = label
                binding.tvAdvertPackage.isVisible = label.isNotEmpty()
            }
            binding.cvAdvertPackage.isVisible = showBadge

            // A null inspected flag counts as false.
            binding.tvInspected.isVisible = item.advert.inspected ?: false

            // Only the first title label is used, lowercased before capitalizeString. An absent
            // label becomes an empty string, which hides the view.
            val titleLabel = item.advert.titleLabels
                ?.firstOrNull()
                ?.title
                ?.lowercase()
                ?.capitalizeString()
                ?: ""
            binding.tvTitleLabel.isVisible = titleLabel.isNotEmpty()
            binding.tvTitleLabel.text = titleLabel

            binding.tvTitle.text = item.advert.title

            // The lot row shows when either a grade or a lot number exists.
            val grade = item.advert.grade
            binding.llLotInfo.isVisible = grade != null || item.advert.lot != null
            binding.tvGrade.isVisible = grade != null
            binding.tvGrade.text = item.advert.grade?.uppercase()
            // Each of the five grade letters gets its icon from getIconGradeDrawableResId, which
            // compares that letter with the advert's grade.
            if (grade != null) {
                binding.ivGradeA.setImageResource(getIconGradeDrawableResId("A", grade))
                binding.ivGradeB.setImageResource(getIconGradeDrawableResId("B", grade))
                binding.ivGradeC.setImageResource(getIconGradeDrawableResId("C", grade))
                binding.ivGradeD.setImageResource(getIconGradeDrawableResId("D", grade))
                binding.ivGradeE.setImageResource(getIconGradeDrawableResId("E", grade))
            }

            binding.tvLot.isVisible = item.advert.lot != null
            // The lot text is set even while hidden, using an empty lot when there is none.
            binding.tvLot.text = getString(R.string.lot_number, item.advert.lot ?: "")

            // With no bulk prices a single price row is shown; otherwise showPrice fills the tier
            // rows.
            showPrice(item.advert.priceObj)
            binding.tvShowAuctionPrice.isVisible = !item.advert.auctionPrice.isNullOrEmpty()
            if (item.advert.auctionPrice != null) {
                // Truss pushes an UnderlineSpan before the append and pops it after, so only this
                // label is underlined.
                binding.tvShowAuctionPrice.text = Truss()
                        .pushSpan(UnderlineSpan())
                        .append(getString(R.string.ad_show_auction_price))
                        .popSpan()
                        .build()
            }
            // The clickable state gates the OnShowAuctionPriceClick handler set in init.
            binding.llPrice.isClickable = !item.advert.auctionPrice.isNullOrEmpty()

            // Discount dates are in epoch seconds, so the clock is converted to seconds too. The
            // comparisons are strict: before dateStart the upcoming-discount views show, after it
            // the active ones, and at exactly dateStart neither set shows.
            val now = System.currentTimeMillis() / 1000L
            binding.tvDiscount.isVisible = item.advert.discount?.let { now > it.dateStart } ?: false
            binding.tvDiscountTimeLeft.isVisible = item.advert.discount?.let { now > it.dateStart } ?: false
            // The crossed-out old price shows for both upcoming and active discounts.
            binding.tvOldPrice.isVisible = item.advert.discount != null
            binding.tvDiscountSoon.isVisible = item.advert.discount?.let { now < it.dateStart } ?: false
            binding.tvDiscountSoonStartTime.isVisible = item.advert.discount?.let { now < it.dateStart } ?: false
            item.advert.discount?.let {
                // A percent of 15 is formatted as -15%; the doubled % writes a literal percent
                // sign.
                binding.tvDiscount.text = String.format("-%d%%", it.percent)

                val timeLeft = it.timeLeftFormatted
                // This later assignment decides the countdown's final visibility: it shows
                // whenever a formatted time left is present.
                binding.tvDiscountTimeLeft.isVisible = !timeLeft.isNullOrEmpty()
                binding.tvDiscountTimeLeft.text = timeLeft

                binding.tvOldPrice.text = it.oldPrice.view
                binding.tvOldPrice.strikeThrough()

                binding.tvDiscountSoon.text = String.format("-%d%%", it.percent)
                // dateStart is multiplied by 1000 because Date takes milliseconds.
                binding.tvDiscountSoonStartTime.text = getString(
                        R.string.starts_on,
                        Date(it.dateStart * 1000).formatDate("d MMM"))
            }

            binding.cvPriceHistory.isVisible = item.advert.priceHistory ?: false

            // getIconRes returns 0 for missing or unknown types, and in that case the button's
            // icon is left unchanged.
            val iconLeft = getIconRes(item.contactButtonLeft?.type)
            binding.bContactLeft.isVisible = item.contactButtonLeft != null
            binding.bContactLeft.text = item.contactButtonLeft?.text
            // Only the left button has an enabled state from the item; it drives both the outlined
            // style and isEnabled.
            binding.bContactLeft.setOutlinedEnable(item.buttonLeftEnabled)
            binding.bContactLeft.isEnabled = item.buttonLeftEnabled
            if (iconLeft != 0) {
                binding.bContactLeft.setIconResource(iconLeft)
            }

            val iconRight = getIconRes(item.contactButtonRight?.type)
            binding.bContactRight.isVisible = item.contactButtonRight != null
            binding.bContactRight.text = item.contactButtonRight?.text
            if (iconRight != 0) {
                binding.bContactRight.setIconResource(iconRight)
            }

            // When the phone is to be shown, the tip card appears and the phone number replaces
            // the right button's text.
            binding.cvShowPhoneTip.isVisible = item.showContactPhone
            if (item.showContactPhone) {
                binding.bContactRight.text = item.contactPhone
            }

            // Job adverts get a different tip string; both are rendered from HTML.
            binding.tvShowPhoneTip.text = getString(
                    if (item.isJob) R.string.tip_jobs_buyer_attention else R.string.tip_do_not_pay).fromHtml()

            // Hidden first, so a recycled holder does not keep a loan row from a previous advert;
            // it reappears only when monthlyPayment is positive.
            binding.llLoanPrice.isVisible = false
            item.advert.loan?.takeIf { it.monthlyPayment > 0 }?.let { info ->
                binding.llLoanPrice.isVisible = true
                binding.llLoanEstimatePrice.tvLoanMonthlyPayment.text = getString(
                        R.string.estimated_monthly_payment_text,
                        info.monthlyPayment.formatPrice(getString(R.string.currency_symbol))
                )
                // The click handler is set on each bind and passes the info icon view, so the
                // listener can anchor its hint to it.
                binding.llLoanPrice.setOnClick {
                    listener.onShowEstimatedLoanPriceViewHint(binding.ivEstimatePriceInfo)
                }
            }

            // The discount button shows for either discount_apply or discount_edit, and its click
            // sends discount_apply in both cases.
            val actions = item.advert.actions ?: emptyList()
            binding.bDiscount.isVisible = actions.contains("discount_apply")
                    || actions.contains("discount_edit")
            // The owner action bar needs a non-empty actions list and isUserAd true, with null
            // counting as false. The buttons inside it are only updated for the user's own
            // adverts.
            binding.llActions.isVisible = actions.isNotEmpty() && item.advert.isUserAd ?: false
            if (item.advert.isUserAd == true) {
                binding.bTop.isVisible = actions.contains("top")
                // With topsCount 2 the button reads x_top with 3, the number of the next top. With
                // 0 or null it reads the plain top label.
                val topsCount = item.advert.topsCount ?: 0
                binding.bTop.text = if (topsCount > 0) {
                    ctx.getString(R.string.x_top, topsCount + 1)
                } else {
                    ctx.getString(R.string.top)
                }
                binding.bEdit.isVisible = actions.contains("edit")
                binding.bRenew.text = when {
                    actions.contains("publish") ->
                        ctx.getString(R.string.publish)
                    actions.contains("reactivate") ->
                        ctx.getString(R.string.reactivate)
                    else -> ctx.getString(R.string.renew)
                }
                // The renew button shows when any of its three actions is allowed.
                binding.bRenew.isVisible = actions.contains("publish")
                        || actions.contains("reactivate")
                        || actions.contains("renew")
                binding.bClose.isVisible = actions.contains("close")
            }
        }

        /**
         * Without bulk prices, one row shows the price, with period and text joined by a comma
         * after empty parts are dropped: per month and Negotiable give per month, Negotiable, and
         * two empty parts hide the description. With bulk prices, the first four tiers fill four
         * fixed rows, rows 2 to 4 hide when their tier is missing, and any further tiers are not
         * shown.
         */
        private fun showPrice(priceObj: AdvertResponse.Advert.Price?) {
            val bulkPrices = priceObj?.bulkPrices
            if (bulkPrices == null) {
                // A null priceObj still leaves the price view visible, with no text.
                binding.tvPrice.text = priceObj?.price
                binding.tvPrice.isVisible = true
                binding.llBulkPrices.isVisible = false

                val period = priceObj?.period ?: ""
                val text = priceObj?.text ?: ""

                val descriptionText = listOf(period, text).filter { it.isNotEmpty() }
                binding.tvPriceDescription.isVisible = descriptionText.isNotEmpty()
                binding.tvPriceDescription.text = descriptionText.joinToString(", ")
            } else {
                val row1 = bulkPrices.getOrNull(0)
                val row2 = bulkPrices.getOrNull(1)
                val row3 = bulkPrices.getOrNull(2)
                val row4 = bulkPrices.getOrNull(3)

                binding.llBulkPrices.isVisible = true

                binding.tvPrice.text = row1?.price
                binding.tvPriceDescription.isVisible = true
                binding.tvPriceDescription.text = row1?.text

                binding.llPrice2.isVisible = row2 != null
                binding.tvPrice2.text = row2?.price
                binding.tvPriceDescription2.text = row2?.text

                binding.llPrice3.isVisible = row3 != null
                binding.tvPrice3.text = row3?.price
                binding.tvPriceDescription3.text = row3?.text

                binding.llPrice4.isVisible = row4 != null
                binding.tvPrice4.text = row4?.price
                binding.tvPriceDescription4.text = row4?.text
            }
        }

        /**
         * Maps a contact button type to its icon. chat and make_offer share one icon, and 0 means
         * no icon, for both null and unrecognised types.
         */
        @DrawableRes
        private fun getIconRes(type: String?): Int {
            type ?: return 0
            return when (type) {
                "chat", "make_offer" ->
                    R.drawable.ic_chat
                "apply" -> R.drawable.ic_message
                "show_phone" -> R.drawable.ic_phone_filled
                "whatsapp" -> R.drawable.ic_whatsapp
                else -> 0
            }
        }

        /**
         * Registers a hint for each flag set on the bound item. The make-offer and apply hints
         * both anchor to the left button; the show-phone hint anchors to the right one.
         */
        fun onViewAttachedToWindow() {
            getItem()?.let {
                if (it.showHintAdvertMakeOffer) {
                    listener.onHintViewAttached("hint_advert_make_offer",
                            binding.bContactLeft)
                }
                if (it.showHintAdvertApply) {
                    listener.onHintViewAttached("hint_advert_apply",
                            binding.bContactLeft)
                }
                if (it.showHintAdvertShowPhone) {
                    listener.onHintViewAttached("hint_advert_show_phone",
                            binding.bContactRight)
                }
            }
        }

        /**
         * Releases all three hint keys whenever an item is bound, whatever flags were set at
         * attach time. Nothing is sent when no item is bound.
         */
        fun onViewDetachedFromWindow() {
            getItem()?.let {
                listener.onHintViewDetached("hint_advert_make_offer")
                listener.onHintViewDetached("hint_advert_apply")
                listener.onHintViewDetached("hint_advert_show_phone")
            }
        }
    }

    /**
     * Shows the change-phone prompt, the CV-sent note and the moderation estimate lines.
     */
    inner class InfoViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Info>(itemView) {

        private val binding = ItemAdvertDetailsInfoBinding.bind(itemView)

        init {
            binding.bChangePhone.setOnClick { listener.onAction(OnChangePhoneClick) }
        }

        override fun onBind(item: AdvertItem.Info) {
            binding.llChangePhone.isVisible = item.showChangePhone
            binding.tvCvSent.isVisible = item.showCvSent

            // The estimate block shows when reviewEstimation exists, and each of its three lines
            // shows only when its own text is non-empty.
            binding.llReviewEstimation.isVisible = item.reviewEstimation != null
            binding.tvUsuallyEstimation.isVisible = !item.reviewEstimation?.usuallyEstimation.isNullOrEmpty()
            binding.tvUsuallyEstimation.text = item.reviewEstimation?.usuallyEstimation
            binding.tvModerationTimeLeft.isVisible = !item.reviewEstimation?.moderationTimeLeft.isNullOrEmpty()
            binding.tvModerationTimeLeft.text = item.reviewEstimation?.moderationTimeLeft
            binding.tvMaxEstimation.isVisible = !item.reviewEstimation?.maxEstimation.isNullOrEmpty()
            binding.tvMaxEstimation.text = item.reviewEstimation?.maxEstimation
        }
    }

    /**
     * A clickable card showing the market price for the advert.
     */
    inner class MarketPriceViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.MarketPrice>(itemView) {

        private val binding = ItemAdvertDetailsMarketPriceBinding.bind(itemView)

        init {
            binding.cvMarketPrice.setOnClick { listener.onAction(OnMarketPriceClick) }
        }

        /**
         * The label and the price are joined with a single space.
         */
        override fun onBind(item: AdvertItem.MarketPrice) {
            binding.tvMarketPrice.text = String.format(
                    "%s %s",
                    ctx.getString(R.string.market_price),
                    item.price)
        }
    }

    /**
     * Chat entry section with a horizontal row of suggested messages; ChatSuggestionItemsAdapter
     * receives the same listener for suggestion clicks.
     */
    inner class ChatViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Chat>(itemView) {

        private val binding = ItemAdvertDetailsChatBinding.bind(itemView)

        init {
            binding.rvSuggestions.layoutManager = LinearLayoutManager(
                    ctx, LinearLayoutManager.HORIZONTAL, false)
            binding.rvSuggestions.adapter = ChatSuggestionItemsAdapter(listener)

            // The card and the button inside it both send the same start-chat action.
            binding.cvStartChat.setOnClick { listener.onAction(OnStartChatClick) }
            binding.bStartChat.setOnClick { listener.onAction(OnStartChatClick) }
        }

        override fun onBind(item: AdvertItem.Chat) {
            // The list is submitted even when empty, so items from a previous bind are replaced.
            binding.rvSuggestions.isVisible = item.suggestionItems.isNotEmpty()
            (binding.rvSuggestions.adapter as ChatSuggestionItemsAdapter).submitList(item.suggestionItems)
        }

        /**
         * The hint is registered only when the bound item asks for it, anchored to the start-chat
         * button.
         */
        fun onViewAttachedToWindow() {
            getItem()?.let {
                if (it.showHintAdvertChat) {
                    listener.onHintViewAttached("hint_advert_chat", binding.bStartChat)
                }
            }
        }

        fun onViewDetachedFromWindow() {
            getItem()?.let {
                listener.onHintViewDetached("hint_advert_chat")
            }
        }
    }

    /**
     * A horizontal strip of icon attributes whose item width is computed per bind.
     */
    inner class IconsAttributeViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.IconsAttribute>(itemView) {

        private val binding = ItemAdvertDetailsIconsAttributeBinding.bind(itemView)

        init {
            binding.rvIconAttributes.layoutManager = LinearLayoutManager(
                    ctx, LinearLayoutManager.HORIZONTAL, false)
            binding.rvIconAttributes.adapter = IconAttributeItemsAdapter()
        }

        /**
         * Icons share the row width equally when they all fit at the 78dp minimum; otherwise each
         * icon takes 78dp and the row scrolls. Example on a 1080px screen at density 3: 1080 - 144
         * = 936px and a 234px minimum, so up to 4 fit; 3 icons get 312px each, 5 icons get 234px
         * each. The width is set on the adapter before submitList so the new rows use it.
         */
        override fun onBind(item: AdvertItem.IconsAttribute) {
            val width = ctx.resources.displayMetrics.widthPixels -
                    48.dpToPx()

            val minItemSize = 78.dpToPx()
            val maxItems = width / minItemSize
            val iconWidth = if (item.iconsItems.isNotEmpty() && item.iconsItems.size <= maxItems) {  // calculate item width
                width / item.iconsItems.size
            } else {
                minItemSize
            }

            (binding.rvIconAttributes.adapter as IconAttributeItemsAdapter).iconWidth = iconWidth
            binding.rvIconAttributes.isVisible = item.iconsItems.isNotEmpty()
            (binding.rvIconAttributes.adapter as IconAttributeItemsAdapter).submitList(item.iconsItems)
        }
    }

    /**
     * A titled text attribute whose HTML value is capped in height until the user expands it.
     */
    inner class TextAttributeViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.TextAttribute>(itemView) {

        internal val binding = ItemAdvertDetailsTextAttributeBinding.bind(itemView)

        /**
         * Expanding removes the line cap and hides the control; this section has no collapse step.
         */
        init {
            binding.cvShowMore.setOnClick {
                binding.tvValue.maxLines = Int.MAX_VALUE
                binding.cvShowMore.isGone = true
            }
        }

        override fun onBind(item: AdvertItem.TextAttribute) {
            binding.tvTitle.text = item.title
            // Links inside the HTML value are forwarded as OnTextLinkClick actions; the callback
            // asserts that the link is non-null.
            binding.tvValue.setHtmlWithLinks(item.value, false) {
                listener.onAction(OnTextLinkClick(it!!))
            }

            // The line count is only known after layout, so a one-shot listener checks it. It
            // removes itself first so it runs once per bind, returns when there is no layout yet,
            // and shows the control when the text has more than TEXT_ATTR_MAX_LINES_COUNT lines or
            // its last line is ellipsized.
            binding.tvValue.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.tvValue.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val layout = binding.tvValue.layout ?: return
                            if (layout.lineCount > TEXT_ATTR_MAX_LINES_COUNT
                                    || layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                                binding.cvShowMore.isVisible = true
                            }
                        }
                    })
        }
    }

    /**
     * A two-column grid of attribute values with a show-more or hide toggle.
     */
    inner class ValuesAttributeViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.ValuesAttribute>(itemView) {

        private val binding = ItemAdvertDetailsValuesAttributeBinding.bind(itemView)

        init {
            binding.rvList.layoutManager = StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvList.adapter = ValueAttributeItemsAdapter()
            // The toggle's state is read from the list itself. Exactly VALUES_SHOW_COUNT laid-out
            // rows means collapsed, so the full list is submitted and the control flips to hide;
            // any other count collapses back to the first VALUES_SHOW_COUNT values.
            binding.cvShowMore.setOnClick {
                if (binding.rvList.childCount == VALUES_SHOW_COUNT) {
                    binding.tvShowMore.text = getString(R.string.hide)
                    binding.ivShowMore.rotation = 270F
                    getItem()?.let {
                        (binding.rvList.adapter as ValueAttributeItemsAdapter).submitList(it.valueItems)
                    }
                } else {
                    getItem()?.let {
                        (binding.rvList.adapter as ValueAttributeItemsAdapter).submitList(
                                it.valueItems.take(VALUES_SHOW_COUNT))
                    }
                    binding.tvShowMore.text = getString(R.string.show_more)
                    binding.ivShowMore.rotation = 90F
                }
            }
        }

        /**
         * Every bind starts collapsed. With 10 values, 8 show plus the control; with 8 or fewer,
         * all show and the control is hidden.
         */
        override fun onBind(item: AdvertItem.ValuesAttribute) {
            (binding.rvList.adapter as ValueAttributeItemsAdapter).submitList(
                    item.valueItems.take(VALUES_SHOW_COUNT))
            binding.cvShowMore.isVisible = item.valueItems.size > VALUES_SHOW_COUNT
        }
    }

    /**
     * A titled flow of tag chips, each with an optional image.
     */
    inner class TagsAttributeViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.TagsAttribute>(itemView) {

        private val binding = ItemAdvertDetailsTagsAttributeBinding.bind(itemView)

        /**
         * Tag views are rebuilt from scratch on each bind; removeAllViews runs first so tags from
         * a previous advert never stay. A tag's image view shows only when the tag has a non-empty
         * image url.
         */
        override fun onBind(item: AdvertItem.TagsAttribute) {
            binding.tvTitle.text = item.title
            binding.flTags.removeAllViews()
            val inflater = LayoutInflater.from(ctx)
            item.values.forEach { tag ->
                val tagBinding = ViewAdvertTagsAttributeTagBinding.inflate(inflater, binding.flTags, false)
                tagBinding.tvTag.text = tag.title
                if (!tag.image.isNullOrEmpty()) {
                    tagBinding.ivTag.loadImage(tag.image)
                    tagBinding.ivTag.isVisible = true
                } else {
                    tagBinding.ivTag.isGone = true
                }
                binding.flTags.addView(tagBinding.root)
            }
        }
    }

    /**
     * A titled list of grouped values showing GROUP_SHOW_COUNT rows until expanded.
     */
    inner class GroupAttributeViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.GroupAttribute>(itemView) {

        private val binding = ItemAdvertDetailsGroupAttributeBinding.bind(itemView)

        init {
            binding.rvList.layoutManager = LinearLayoutManager(ctx)
            binding.rvList.adapter = GroupValueItemsAdapter()
            binding.rvList.addItemDecoration(TopDividerItemDecoration(ctx, false))
            // Show more submits the full list once and hides itself. It only returns after a
            // rebind to an item with more than GROUP_SHOW_COUNT rows.
            binding.cvShowMore.setOnClick {
                getItem()?.let {
                    (binding.rvList.adapter as GroupValueItemsAdapter).submitList(it.items)
                }
                binding.cvShowMore.isGone = true
            }
        }

        /**
         * With 5 items, the first 2 show plus the control; with 2 or fewer, all show and the
         * control is hidden.
         */
        override fun onBind(item: AdvertItem.GroupAttribute) {
            binding.tvTitle.text = item.title
            (binding.rvList.adapter as GroupValueItemsAdapter).submitList(
                    item.items.take(GROUP_SHOW_COUNT))
            binding.cvShowMore.isVisible = item.items.size > GROUP_SHOW_COUNT
        }
    }

    /**
     * Advert description in HTML, collapsible to DESCRIPTION_MAX_LINES_COUNT lines.
     */
    inner class DescriptionViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Description>(itemView) {

        private val binding = ItemAdvertDetailsDescriptionBinding.bind(itemView)

        init {
            // The current maxLines is the toggle's state: Int.MAX_VALUE means expanded, so a click
            // collapses to DESCRIPTION_MAX_LINES_COUNT; any other value expands. The arrow rotates
            // between 90 and 270 degrees to match.
            binding.cvShowMore.setOnClick {
                if (binding.tvDescription.maxLines == Int.MAX_VALUE) {
                    binding.tvDescription.maxLines = DESCRIPTION_MAX_LINES_COUNT
                    binding.tvMore.text = ctx.getString(R.string.show_more)
                    binding.ivMore.rotation = 90F
                } else {
                    binding.tvDescription.maxLines = Int.MAX_VALUE
                    binding.tvMore.text = ctx.getString(R.string.hide)
                    binding.ivMore.rotation = 270F
                }
            }
        }

        override fun onBind(item: AdvertItem.Description) {
            binding.tvDescription.setHtmlWithLinks(item.description, false) {
                listener.onAction(OnTextLinkClick(it!!))
            }
            // After the next layout pass, the control is shown if the text runs past the line cap
            // or the last visible line is ellipsized. A missing layout leaves the control as it
            // was.
            binding.tvDescription.doOnNextGlobalLayout {
                val layout = binding.tvDescription.layout ?: return@doOnNextGlobalLayout
                if (layout.lineCount > DESCRIPTION_MAX_LINES_COUNT
                        || layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    binding.cvShowMore.isVisible = true
                }
            }
        }
    }

    /**
     * Seller card with avatar, activity, registration and response info, and a list of opinions.
     */
    inner class SellerViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Seller>(itemView) {

        private val binding = ItemAdvertDetailsSellerBinding.bind(itemView)

        /**
         * Opinion rows and the leave-feedback button report to the same listener; the feedback
         * click uses the opinions adapter's own action type.
         */
        init {
            binding.cvViewAds.setOnClick { listener.onAction(OnViewAdsClick) }
            binding.cvViewAllOpinions.setOnClick { listener.onAction(OnViewAllOpinionsClick) }
            binding.bLeaveFeedback.setOnClick {
                listener.onAction(SellerOpinionsAdapter.OnLeaveFeedbackClick)
            }
            binding.rvOpinions.layoutManager = LinearLayoutManager(ctx)
            binding.rvOpinions.adapter = SellerOpinionsAdapter(ctx, listener)
        }

        override fun onBind(item: AdvertItem.Seller) {
            // The avatar url goes through fixAvatarUrl before loading with the avatar image
            // config.
            binding.vAvatar.loadImage(fixAvatarUrl(item.userInfo.userAvatarUrl), ImageLoadConfig.avatar())
            binding.tvName.text = item.userInfo.userName
            // Formats the label followed by the count in brackets, so 12 ads give the label then
            // (12).
            binding.tvViewAds.text = String.format(
                    "%s (%d)",
                    ctx.getString(R.string.view_ads),
                    item.advertCount)
            // A lastSeen equal to ONLINE shows only the online label; any other value is appended
            // after that label with a space.
            if (item.lastSeen == ONLINE) {
                binding.tvLastSeen.text = ctx.getString(R.string.online)
            } else {
                binding.tvLastSeen.text = String.format(
                        "%s %s",
                        ctx.getString(R.string.online),
                        item.lastSeen)
            }

            binding.tvUserRegistered.isVisible = !item.userRegistered.isNullOrEmpty()
            if (!item.userRegistered.isNullOrEmpty()) {
                binding.tvUserRegistered.text = ctx.getString(
                        R.string.advert_user_registered_on_jiji, item.userRegistered)
            }
            binding.tvUserResponseTime.isVisible = item.userResponseTime != null
            binding.tvUserResponseTime.text = item.userResponseTime

            // All the opinion views key off opinionsTotal > 0, not the size of opinionsItems.
            binding.tvFeedbackTitle.isVisible = item.opinionsTotal > 0
            binding.cvViewAllOpinions.isVisible = item.opinionsTotal > 0
            binding.tvViewFeedbacks.text = String.format(
                    "%s (%d)",
                    ctx.getString(R.string.view_all),
                    item.opinionsTotal)
            binding.rvOpinions.isVisible = item.opinionsTotal > 0
            (binding.rvOpinions.adapter as SellerOpinionsAdapter).submitList(item.opinionsItems)
            binding.bLeaveFeedback.isVisible = item.showLeaveFeedback

            // A verified label that has no value falls back to the default verified-id text.
            val verifiedLabel = item.verifiedLabel
            if (verifiedLabel == null) {
                binding.tvVerifiedId.isVisible = false
            } else {
                binding.tvVerifiedId.isVisible = true
                binding.tvVerifiedId.text = verifiedLabel.value ?: getString(R.string.verified_id)
            }
        }
    }

    /**
     * Mark-unavailable and report-abuse buttons, each driven by a nullable flag.
     */
    inner class MarkUnavailableViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.SoldAbuse>(itemView) {

        private val binding = ItemAdvertDetailsSoldAbuseBinding.bind(itemView)

        init {
            binding.bSold.setOnClick { listener.onAction(OnMarkUnavailableClick) }
            binding.bAbuse.setOnClick { listener.onAction(OnReportAbuseClick) }
        }

        /**
         * Each button has three states: null hides it, false shows the call to action, and true
         * shows the done label, removes the outline and stops clicks.
         */
        override fun onBind(item: AdvertItem.SoldAbuse) {
            binding.bSold.isVisible = item.soldReported != null
            binding.bSold.text = ctx.getString(
                    if (item.soldReported == true) R.string.marked else R.string.mark_unavailable)
            if (item.soldReported == true) {
                binding.bSold.setOutlinedEnable(false)
                binding.bSold.isClickable = false
            }

            binding.bAbuse.isVisible = item.abuseReported != null
            binding.bAbuse.text = ctx.getString(
                    if (item.abuseReported == true) R.string.reported else R.string.report_abuse)
            if (item.abuseReported == true) {
                binding.bAbuse.setOutlinedEnable(false)
                binding.bAbuse.isClickable = false
            }
        }
    }

    /**
     * A single button whose text, icon and action are all chosen by a string resource id.
     */
    inner class ButtonViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Button>(itemView) {

        private val binding = ItemAdvertDetailsButtonBinding.bind(itemView)

        /**
         * The title resource id is both the text and the selector for the icon and the click
         * action; the three post-similar titles share one action, and any other id only sets the
         * text.
         */
        override fun onBind(item: AdvertItem.Button) {
            binding.bButton.text = ctx.getString(item.titleResId)
            when (item.titleResId) {
                R.string.post_similar_ad, R.string.post_similar_cv, R.string.post_similar_job -> {
                    binding.bButton.icon = null
                    binding.bButton.setOnClick { listener.onAction(OnPostAdLikeThisClick) }
                }
                R.string.make_offer -> {
                    binding.bButton.icon = AppCompatResources.getDrawable(ctx, R.drawable.ic_chat)
                    binding.bButton.setOnClick { listener.onAction(OnMakeAnOfferClick) }
                }
                R.string.find_more_similar -> {
                    binding.bButton.icon = null
                    binding.bButton.setOnClick { listener.onAction(OnMoreSimilarClick) }
                }
                R.string.download_cv -> {
                    binding.bButton.icon = AppCompatResources.getDrawable(ctx, R.drawable.ic_file_download)
                    binding.bButton.setOnClick { listener.onAction(OnDownloadCvClick) }
                }
                R.string.view_full_inspection_report -> {
                    binding.bButton.icon = AppCompatResources.getDrawable(ctx, R.drawable.ic_file_download)
                    binding.bButton.setOnClick { listener.onAction(OnDownloadInspectionReportClick) }
                }
            }
        }
    }

    /**
     * Collapsible list of delivery options.
     */
    inner class DeliveriesViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Deliveries>(itemView) {

        private val binding = ItemAdvertDetailsDeliveriesBinding.bind(itemView)

        /**
         * Show and hide write showDeliveries into the bound item before updating the views, so a
         * rebind after scrolling restores the choice; the listener is also told the new state.
         */
        init {
            binding.cvShow.setOnClick {
                getItem()?.showDeliveries = true
                showDeliveries(true)
                listener.onAction(OnShowStoresClick(true))
            }
            binding.cvHide.setOnClick {
                getItem()?.showDeliveries = false
                showDeliveries(false)
                listener.onAction(OnShowStoresClick(false))
            }
            binding.rvDeliveries.layoutManager = LinearLayoutManager(ctx)
            binding.rvDeliveries.adapter = DeliveryItemsAdapter()
            binding.rvDeliveries.addItemDecoration(TopDividerItemDecoration(ctx, false))
        }

        /**
         * The labels depend on the count: one option reads show and hide, more options read show N
         * options and hide options.
         */
        override fun onBind(item: AdvertItem.Deliveries) {
            showDeliveries(item.showDeliveries)
            binding.tvShow.text = if (item.deliveryItems.size == 1) {
                ctx.getString(R.string.show)
            } else {
                ctx.getString(R.string.show_n_options, item.deliveryItems.size)
            }
            binding.tvHide.text = ctx.getString(
                    if (item.deliveryItems.size == 1) R.string.hide else R.string.hide_options)
            (binding.rvDeliveries.adapter as DeliveryItemsAdapter).submitList(item.deliveryItems)
        }

        /**
         * The show and hide cards are mutually exclusive, and the list follows the hide card.
         */
        private fun showDeliveries(show: Boolean) {
            binding.cvShow.isVisible = !show
            binding.cvHide.isVisible = show
            binding.rvDeliveries.isVisible = show
        }
    }

    /**
     * Collapsible list of stores, built on the same pattern as the deliveries section, with the
     * state kept in showStores.
     */
    inner class StoresViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.Stores>(itemView) {

        private val binding = ItemAdvertDetailsStoresBinding.bind(itemView)

        init {
            binding.cvShow.setOnClick {
                getItem()?.showStores = true
                showStores(true)
                listener.onAction(OnShowStoresClick(true))
            }
            binding.cvHide.setOnClick {
                getItem()?.showStores = false
                showStores(false)
                listener.onAction(OnShowStoresClick(false))
            }
            binding.rvStores.layoutManager = LinearLayoutManager(ctx)
            binding.rvStores.adapter = StoreItemsAdapter()
            binding.rvStores.addItemDecoration(TopDividerItemDecoration(ctx, false))
        }

        override fun onBind(item: AdvertItem.Stores) {
            showStores(item.showStores)
            binding.tvShow.text = if (item.storeItems.size == 1) {
                ctx.getString(R.string.show)
            } else {
                ctx.getString(R.string.show_n_options, item.storeItems.size)
            }
            binding.tvHide.text = ctx.getString(
                    if (item.storeItems.size == 1) R.string.hide else R.string.hide_options)
            (binding.rvStores.adapter as StoreItemsAdapter).submitList(item.storeItems)
        }

        private fun showStores(show: Boolean) {
            binding.cvShow.isVisible = !show
            binding.cvHide.isVisible = show
            binding.rvStores.isVisible = show
        }
    }

    /**
     * Header of the more-ads list, with a toggle between grid and list display.
     */
    inner class MoreAdsViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.MoreAds>(itemView) {

        private val binding = ItemAdvertDetailsMoreAdsBinding.bind(itemView)

        init {
            // Toggles the bound item's style between gallery and list; any value other than
            // gallery becomes gallery. The icon shows the other style, the one a tap would switch
            // to, and the new style is sent through the home adapter's display-style action.
            binding.cvStyle.setOnClick {
                getItem()?.let { item ->
                    item.style = if (item.style == "gallery") "list" else "gallery"
                    binding.ivStyle.setImageResource(
                            if (item.style == "gallery") R.drawable.ic_style_list else R.drawable.ic_style_grid)
                    listener.onAction(HomeItemsAdapter.OnDisplayStyleClick(item.style))
                }
            }
        }

        /**
         * Uses the same icon rule as the click handler, so a recycled holder matches the item's
         * stored style.
         */
        override fun onBind(item: AdvertItem.MoreAds) {
            binding.tvTitle.setText(item.titleResId)
            binding.ivStyle.setImageResource(
                    if (item.style == "gallery") R.drawable.ic_style_list else R.drawable.ic_style_grid)
        }
    }

    /**
     * Shows when the car was verified.
     */
    inner class CarVerifiedViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.VerifiedCar>(itemView) {

        private val binding = ItemAdvertDetailsCarVerifiedBinding.bind(itemView)

        override fun onBind(item: AdvertItem.VerifiedCar) {
            // The raw date is parsed with the pattern EEE, d MMM yyyy HH:mm:ss Z and reformatted
            // as dd-MM-yyyy inside the on_s string. If parsing yields null, the raw text is shown
            // unchanged.
            binding.tvDate.text = item.date.toDate("EEE, d MMM yyyy HH:mm:ss Z")
                    ?.formatDate("dd-MM-yyyy")
                    ?.let { ctx.getString(R.string.on_s, it) }
                    ?: item.date
        }
    }

    /**
     * Two-column grid of car documents with a show-more or hide toggle.
     */
    inner class CarDocumentsViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.CarDocuments>(itemView) {

        private val binding = ItemAdvertDetailsCarDocumentsBinding.bind(itemView)

        init {
            binding.rvList.layoutManager = StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvList.adapter = CarDocumentItemsAdapter()
            // Same toggle as the values section: exactly CAR_DOCUMENTS_SHOW_COUNT laid-out rows
            // counts as collapsed.
            binding.cvShowMore.setOnClick {
                if (binding.rvList.childCount == CAR_DOCUMENTS_SHOW_COUNT) {
                    binding.tvShowMore.text = getString(R.string.hide)
                    binding.ivShowMore.rotation = 270F
                    getItem()?.let {
                        (binding.rvList.adapter as CarDocumentItemsAdapter).submitList(it.items)
                    }
                } else {
                    getItem()?.let {
                        (binding.rvList.adapter as CarDocumentItemsAdapter).submitList(
                                it.items.take(CAR_DOCUMENTS_SHOW_COUNT))
                    }
                    binding.tvShowMore.text = getString(R.string.show_more)
                    binding.ivShowMore.rotation = 90F
                }
            }
        }

        /**
         * Starts collapsed on each bind; the control shows only with more than
         * CAR_DOCUMENTS_SHOW_COUNT documents.
         */
        override fun onBind(item: AdvertItem.CarDocuments) {
            (binding.rvList.adapter as CarDocumentItemsAdapter).submitList(
                    item.items.take(CAR_DOCUMENTS_SHOW_COUNT))
            binding.cvShowMore.isVisible = item.items.size > CAR_DOCUMENTS_SHOW_COUNT
        }
    }

    /**
     * List of car comments that shows one comment until expanded.
     */
    inner class CarCommentsViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.CarComments>(itemView) {

        private val binding = ItemAdvertDetailsCarCommentsBinding.bind(itemView)

        init {
            binding.rvList.layoutManager = LinearLayoutManager(ctx)
            binding.rvList.adapter = CarCommentItemsAdapter()
            // One laid-out row means collapsed, so a click submits every comment; otherwise the
            // list goes back to the first comment only.
            binding.cvShowMore.setOnClick {
                if (binding.rvList.childCount == 1) {
                    binding.tvShowMore.text = getString(R.string.hide)
                    binding.ivShowMore.rotation = 270F
                    getItem()?.let {
                        (binding.rvList.adapter as CarCommentItemsAdapter).submitList(it.items)
                    }
                } else {
                    getItem()?.let {
                        (binding.rvList.adapter as CarCommentItemsAdapter).submitList(it.items.take(1))
                    }
                    binding.tvShowMore.text = getString(R.string.show_more)
                    binding.ivShowMore.rotation = 90F
                }
            }
        }

        /**
         * Each bind shows only the first comment; an empty list shows nothing.
         */
        override fun onBind(item: AdvertItem.CarComments) {
            (binding.rvList.adapter as CarCommentItemsAdapter).submitList(
                    item.items.take(1))
        }
    }

    /**
     * Car features shown as a group of chips.
     */
    inner class CarFeaturesViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.CarFeatures>(itemView) {

        private val binding = ItemAdvertDetailsCarFeaturesBinding.bind(itemView)

        /**
         * Chips are rebuilt on each bind as static outlined labels with a 1dp stroke and 8dp
         * corners; turning off the minimum touch target keeps each chip at its content size.
         */
        override fun onBind(item: AdvertItem.CarFeatures) {
            binding.cgFeatures.removeAllViews()
            item.features.forEach { title ->
                val chip = Chip(ctx)
                chip.text = title
                chip.chipBackgroundColor = ctx.getColorStateListCompat(R.color.background_content)
                chip.chipStrokeColor = ctx.getColorStateListCompat(R.color.neutral10)
                chip.chipStrokeWidth = 1f.dpToPx()
                chip.isClickable = false
                chip.chipCornerRadius = 8f.dpToPx()
                chip.setEnsureMinTouchTargetSize(false)
                binding.cgFeatures.addView(chip)
            }
        }
    }

    /**
     * Collapsible list of inspection comments.
     */
    @Deprecated("FLAG_ADVERT_INSPECTED")
    inner class InspectionCommentsViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertItem.InspectionComments>(itemView) {

        private val binding = ItemAuctionCommentsBinding.bind(itemView)

        init {
            binding.sectionContent.layoutManager = LinearLayoutManager(ctx)
            binding.sectionContent.adapter = FeatureCommentsAdapter()
            // The header click toggles the expanded flag stored on the bound item.
            binding.sectionTitle.setOnClick {
                getItem()?.let { showContent(!it.expanded) }
            }
        }

        override fun onBind(item: AdvertItem.InspectionComments) {
            binding.sectionTitle.text = item.title
            (binding.sectionContent.adapter as FeatureCommentsAdapter).submitList(item.items)
            showContent(item.expanded)
        }

        /**
         * Writes the state back into the item so a rebind restores it, marks the title as
         * selected, swaps the expand icon and shows or hides the content.
         */
        private fun showContent(show: Boolean) {
            getItem()?.expanded = show
            binding.sectionTitle.isSelected = show
            binding.ivExpand.setImageResource(
                    if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16)
            binding.sectionContent.isVisible = show
        }
    }

    /**
     * Collapsible damages section with a photo pager and a strip of previews that can move the
     * pager.
     */
    @Deprecated("remove with FLAG_ADVERT_INSPECTED")
    inner class InspectionDamagesViewHolder(itemView: View)
        : ItemsListAdapter.InnerItemViewHolder<AuctionItem.Damages>(itemView) {

        internal val binding = ItemAuctionDamagesBinding.bind(itemView)

        init {
            // Toggling writes isExpanded into the item, rotates the arrow and shows or hides the
            // photos and previews; the listener is told through the auction adapter's action.
            binding.llHeader.setOnClick {
                getItem()?.let { item ->
                    item.isExpanded = !item.isExpanded
                    binding.ivExpand.rotation = if (item.isExpanded) 270F else 90F
                    binding.flPhotos.isVisible = item.isExpanded
                    binding.rvPreviews.isVisible = item.isExpanded
                    listener.onAction(AuctionItemsAdapter.OnDamagesExpandClick)
                }
            }
            // The pager's adapter gets a forwarding listener that hands every action on to the
            // adapter's listener.
            binding.vpPhotos.adapter = MediaItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    listener.onAction(action)
                }
            })
            // Reports the page modulo the media count, the same way as the gallery pager.
            binding.vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val item = getItem() ?: return
                    if (item.mediaItems.isEmpty()) return
                    listener.onAction(OnMediaPositionChanged(position % item.mediaItems.size))
                }
            })
            binding.rvPreviews.setHasFixedSize(true)
            binding.rvPreviews.layoutManager = LinearLayoutManager(
                    ctx, LinearLayoutManager.HORIZONTAL, false)
            // Tapping preview i moves the pager, with animation, to (5000 / size) * size + i, a
            // page whose index modulo size is i; with no media items the tap is ignored.
            binding.rvPreviews.adapter = AuctionPreviewItemsAdapter(
                    AuctionPreviewItemsAdapter.OnClickListener { position ->
                        val size = getItem()?.mediaItems?.size ?: 0
                        if (size > 0) {
                            binding.vpPhotos.setCurrentItem((5000 / size) * size + position, true)
                        }
                    })
        }

        /**
         * The position label and the pager depend on whether media exists; the photo area and
         * previews depend on the expanded flag. The pager starts at the multiple of the count not
         * above 5000, plus photoPosition, as in the gallery.
         */
        override fun onBind(item: AuctionItem.Damages) {
            binding.tvTitle.text = item.title
            binding.ivExpand.rotation = if (item.isExpanded) 270F else 90F
            binding.tvPosition.isVisible = item.mediaItems.isNotEmpty()
            binding.flPhotos.isVisible = item.isExpanded
            binding.rvPreviews.isVisible = item.isExpanded
            binding.vpPhotos.isVisible = item.mediaItems.isNotEmpty()
            if (item.mediaItems.isNotEmpty()) {
                (binding.vpPhotos.adapter as MediaItemsAdapter).enableSwipe = item.mediaItems.size > 1
                (binding.vpPhotos.adapter as MediaItemsAdapter).submitList(item.mediaItems)
                val middle = (5000 / item.mediaItems.size) * item.mediaItems.size
                binding.vpPhotos.setCurrentItem(middle + item.photoPosition, false)
            }
            (binding.rvPreviews.adapter as AuctionPreviewItemsAdapter).submitList(item.previewItems)
        }
    }

    /**
     * Collapsible feature groups whose nested list is filled only once the section is expanded.
     */
    @Deprecated("FLAG_ADVERT_INSPECTED")
    inner class InspectionFeaturesViewHolder(view: View)
        : ItemsListAdapter.InnerItemViewHolder<AuctionItem.FeatureGroup>(view) {

        /**
         * True once the current item's features have been submitted to the nested adapter, so that
         * showContent submits them lazily on the first expand.
         */
        private var itemsBound = false

        internal val binding = ItemAuctionFeaturesBinding.bind(view)

        init {
            // The title's selected state stands for expanded, so the header click toggles from it.
            binding.vHeader.setOnClickListener { showContent(!binding.sectionTitle.isSelected) }
            binding.sectionContent.layoutManager = LinearLayoutManager(binding.sectionContent.context)
            // Nested feature callbacks are wrapped into this adapter's own actions.
            binding.sectionContent.adapter = FeatureGroupsAdapter(object : FeatureGroupsAdapter.Listener {
                override fun featurePhotoClicked(image: AdFeatureImage, photos: List<AdFeatureImage>) {
                    listener.onAction(OnFeaturePhotoClicked(image, photos))
                }

                override fun featurePhotosIconClicked(group: AdFeatureGroup) {
                    listener.onAction(OnFeaturePhotosIconClicked(group))
                }

                override fun onFeatureExpanded(title: String, itemIndex: Int, expanded: Boolean) {
                    listener.onAction(OnFeatureExpanded(title, itemIndex, expanded))
                }
            })
        }

        /**
         * An expanded item submits its features at once. A collapsed item clears the flag, so its
         * own features are submitted on first expand instead of the previous item's.
         */
        override fun onBind(item: AuctionItem.FeatureGroup) {
            if (item.isExpanded) {
                itemsBound = true
                (binding.sectionContent.adapter as? FeatureGroupsAdapter)?.submitList(item.features)
            } else {
                itemsBound = false
            }
            showContent(item.isExpanded)
        }

        /**
         * Besides the lazy submit, this writes the state into the item and shows or hides the
         * whole expandable block.
         */
        private fun showContent(show: Boolean) {
            // features are submitted lazily on first expand
            if (show && !itemsBound) {
                itemsBound = true
                (binding.sectionContent.adapter as? FeatureGroupsAdapter)?.submitList(
                        getItem()?.features ?: emptyList())
            }
            binding.ivExpand.setImageResource(
                    if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16)
            getItem()?.isExpanded = show
            binding.sectionTitle.isSelected = show
            binding.expandableContent.isVisible = show
        }
    }

    // endregion

    object OnStartChatClick : Action

    object OnMarketPriceClick : Action

    /**
     * Carries a link tapped inside HTML text of a text attribute or of the description.
     */
    class OnTextLinkClick(
            val link: String
    ) : Action

    class OnChatSuggestionClick(
            val suggest: ChatSuggest
    ) : Action

    /**
     * type is the contact button type string, the same value that getIconRes maps to an icon.
     */
    class OnContactButtonClick(
            val type: String
    ) : Action

    class OnContactButtonLongClick(
            val type: String
    ) : Action

    object OnLowPromotionBannerClick : Action

    object OnShowAuctionPriceClick : Action

    /**
     * action is one of the names the owner buttons send: discount_apply, top, edit, publish,
     * reactivate, renew or close.
     */
    class OnMyAdvertActionClick(
            val action: String
    ) : Action

    object OnViewAdsClick : Action

    object OnViewAllOpinionsClick : Action

    object OnChangePhoneClick : Action

    object OnPriceHistoryClick : Action

    object OnReportAbuseClick : Action

    object OnMarkUnavailableClick : Action

    object OnDownloadCvClick : Action

    object OnDownloadInspectionReportClick : Action

    object OnPostAdLikeThisClick : Action

    object OnMoreSimilarClick : Action

    object OnMakeAnOfferClick : Action

    /**
     * Sent by both the deliveries and the stores sections, with the newly shown state.
     */
    class OnShowStoresClick(
            val show: Boolean          // flag expand/collapse
    ) : Action

    /**
     * The position is already reduced modulo the media count.
     */
    class OnMediaPositionChanged(
            val position: Int          // current item position
    ) : Action

    /**
     * Both fields are nullable here, although the feature groups callback passes non-null values.
     */
    class OnFeaturePhotoClicked(
            val image: AdFeatureImage?,
            val photos: List<AdFeatureImage>?,
    ) : Action

    class OnFeaturePhotosIconClicked(
            val group: AdFeatureGroup,
    ) : Action

    class OnFeatureExpanded(
            val title: String,         // group title
            val itemIndex: Int,        // current position
            val expanded: Boolean,     // true - expand, false - collapse
    ) : Action

    /**
     * Single callback surface for the whole adapter: actions, sponsored ad cells and hint anchors,
     * plus the loan hint and banner failure hooks.
     */
    interface OnClickListener
        : OnActionListener,
          SponsoredAdCellListener,
          AdvertsItemsListAdapter.HintViewListener {

        // Receives the info icon view so a hint can be anchored to it.
        fun onShowEstimatedLoanPriceViewHint(view: View)
        // Called from the top banner's ad listener when its ad fails to load.
        fun onAdTopBannerFailedToLoad()
    }
}
