/*
 * Binds the sections of an auction detail list to view holders, choosing each holder by the item's
 * layout resource id, which serves as the view type. Each holder reads and writes fields on its
 * bound item, such as the media position, the expanded flags and the show-bids toggle, so UI state
 * survives a rebind. Holders report user actions to the single Listener as Action objects or typed
 * callbacks. The status holder's countdown is tied to the adapter's attach and recycle hooks:
 * attaching restarts the timer from the stored state, and recycling clears that state so the next
 * bind stops the old timer before starting it again. Nested adapters render the media, previews,
 * bids, attributes, feature groups and comments inside their sections.
 */
package ng.jiji.app.ui.auction

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.roundToInt

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AttrValue
import ng.jiji.app.api.model.response.getIconGradeDrawableResId
import ng.jiji.app.databinding.ItemAuctionAttrBinding
import ng.jiji.app.databinding.ItemAuctionAttrsBinding
import ng.jiji.app.databinding.ItemAuctionBidsBinding
import ng.jiji.app.databinding.ItemAuctionCommentsBinding
import ng.jiji.app.databinding.ItemAuctionDamagesBinding
import ng.jiji.app.databinding.ItemAuctionDamagesInfoBinding
import ng.jiji.app.databinding.ItemAuctionFeaturesBinding
import ng.jiji.app.databinding.ItemAuctionMainInfoBinding
import ng.jiji.app.databinding.ItemAuctionMarketPriceBinding
import ng.jiji.app.databinding.ItemAuctionPlaceBidBinding
import ng.jiji.app.databinding.ItemAuctionStatusBinding
import ng.jiji.app.databinding.ItemAuctionSubscribeSimilarBinding
import ng.jiji.app.ui.advert.AdvertItemsAdapter
import ng.jiji.app.ui.advert.MediaItemsAdapter
import ng.jiji.app.ui.auction.AuctionItem.AttributeItem
import ng.jiji.app.ui.auction.AuctionItem.Attributes
import ng.jiji.app.ui.auction.AuctionItem.Bids
import ng.jiji.app.ui.auction.AuctionItem.CommentsFeature
import ng.jiji.app.ui.auction.AuctionItem.Damages
import ng.jiji.app.ui.auction.AuctionItem.DamagesInfo
import ng.jiji.app.ui.auction.AuctionItem.FeatureGroup
import ng.jiji.app.ui.auction.AuctionItem.MainInfo
import ng.jiji.app.ui.auction.AuctionItem.MarketPrice
import ng.jiji.app.ui.auction.AuctionItem.PlaceBid
import ng.jiji.app.ui.auction.AuctionItem.Status
import ng.jiji.app.ui.auction.AuctionItem.SubscribeSimilar
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.auctions.OnAuctionBidListener
import ng.jiji.app.ui.auctions.OnTimerFinished
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.dpToPx

/**
 * Takes one Listener that receives every Action the holders raise. The same object is also the
 * media adapter's listener, the timer's finish callback, the bid view's listener and the target of
 * the feature-group callbacks.
 */
class AuctionItemsAdapter constructor(

    val listener: Listener,

    ) : ItemsListAdapter() {

    /**
     * The view type is the layout resource id, so the layout is inflated first and then matched to
     * its holder. Layouts not listed here fall through to ItemsListAdapter's own holder creation
     * with the same view type. Only the features holder gets the listener passed explicitly, as
     * its FeatureGroupsAdapter.Listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_auction_main_info -> MainInfoViewHolder(view)
            R.layout.item_auction_status -> StatusViewHolder(view)
            R.layout.item_auction_place_bid -> PlaceBidViewHolder(view)
            R.layout.item_auction_bids -> BidsViewHolder(view)
            R.layout.item_auction_market_price -> MarketPriceViewHolder(view)
            R.layout.item_auction_attrs -> AttributesViewHolder(view)
            R.layout.item_auction_features -> FeaturesViewHolder(view, listener)
            R.layout.item_auction_comments -> CommentsViewHolder(view)
            R.layout.item_auction_damages -> DamagesViewHolder(view)
            R.layout.item_auction_damages_info -> DamagesInfoViewHolder(view)
            R.layout.item_auction_subscribe_similar -> SubscribeSimilarViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Shows the main media pager, a strip of preview thumbnails kept in step with it, the title,
     * the lot number and the grade icons.
     */
    inner class MainInfoViewHolder(
        view: View
    ) : InnerItemViewHolder<MainInfo>(view) {

        val binding = ItemAuctionMainInfoBinding.bind(view)

        init {
            // Both the pager adapter and the preview adapter are created once per holder and
            // reused on each bind; only their lists change.
            binding.vpMedia.adapter = MediaItemsAdapter(listener)
            binding.vpMedia.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Pager pages can run past the media list size (see the starting page set in
                // onBind), so the modulo maps any page back to an index in mediaItems. With 3
                // items, page 4999 gives index 1 and the counter shows 2/3.
                override fun onPageSelected(position: Int) {
                    if (item == null) return

                    item!!.mediaPosition = position % item!!.mediaItems.size
                    binding.tvPosition.text = "%d/%d".format(
                        item!!.mediaPosition + 1,
                        item!!.mediaItems.size
                    )
                    // Marks exactly one preview as selected, then redraws the whole strip, because
                    // the previously selected thumbnail changes too.
                    item!!.previewItems.forEachIndexed { index, media ->
                        media.selected = index == item!!.mediaPosition
                    }
                    binding.rvPreviews.adapter?.notifyDataSetChanged()
                    binding.rvPreviews.scrollToPosition(item!!.mediaPosition)
                    // Reports the normalized index, not the raw pager page.
                    listener.onAction(
                        AdvertItemsAdapter.OnMediaPositionChanged(
                            item!!.mediaPosition
                        )
                    )
                }
            })
            binding.rvPreviews.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter =
                    AuctionPreviewItemsAdapter(object : AuctionPreviewItemsAdapter.OnClickListener {
                        // Moves the pager by the difference between the clicked preview and the
                        // current index, so it stays near the current page instead of jumping back
                        // to page zero. Example: current page 4999, mediaPosition 1 and a click on
                        // preview 2 give 4999 - 1 + 2 = 5000, which is index 2 for 3 items.
                        override fun onClick(position: Int) {
                            item?.let {
                                val pos =
                                    binding.vpMedia.currentItem - it.mediaPosition + position
                                binding.vpMedia.setCurrentItem(pos, true)
                            }
                        }
                    })
            }
        }

        override fun onBind(item: MainInfo) {

            // Only a label whose type is re-auctioned is shown; with none, the text is empty and
            // the label is hidden.
            val label = item.ad.labels.firstOrNull { label ->
                label.type == "re-auctioned"
            }?.value ?: ""

            binding.tvLabel.text = label
            binding.tvLabel.isVisible = label.isNotEmpty()
            binding.tvPosition.isVisible = item.mediaItems.isNotEmpty()
            binding.vpMedia.isVisible = item.mediaItems.isNotEmpty()

            // Swiping is enabled only when there is more than one item. With no media, the pager
            // and counter are hidden and the pager keeps its previous list.
            if (item.mediaItems.isNotEmpty()) {
                (binding.vpMedia.adapter as MediaItemsAdapter).enableSwipe = item.mediaItems.size > 1
                (binding.vpMedia.adapter as MediaItemsAdapter).submitList(item.mediaItems)

                // Starts the pager on a page that is a whole multiple of the list size plus the
                // stored index, so the modulo in onPageSelected gives back mediaPosition. With 3
                // items and mediaPosition 2: 5000 / 3 = 1666, times 3 = 4998, plus 2 = 5000, and
                // 5000 % 3 = 2.
                val pos = (5000 / item.mediaItems.size) * item.mediaItems.size + item.mediaPosition
                binding.vpMedia.setCurrentItem(pos, false)
            }

            (binding.rvPreviews.adapter as AuctionPreviewItemsAdapter).submitList(item.previewItems)
            binding.tvTitle.text = item.ad.title
            // The lot string resource is formatted with item.ad.lot as its argument.
            binding.tvLot.text = binding.tvLot.resources.getString(R.string.lot_number, item.ad.lot)
            binding.tvGrade.text = item.ad.grade
            // An empty grade dims the grade row to half opacity instead of hiding it.
            binding.llGrade.alpha = if (item.ad.grade.isEmpty()) 0.5f else 1f

            with(item.ad) {
                // Each of the five letter icons asks getIconGradeDrawableResId for its own letter
                // against the same ad grade.
                binding.ivGradeA.setImageResource(getIconGradeDrawableResId("A", item.ad.grade))
                binding.ivGradeB.setImageResource(getIconGradeDrawableResId("B", item.ad.grade))
                binding.ivGradeC.setImageResource(getIconGradeDrawableResId("C", item.ad.grade))
                binding.ivGradeD.setImageResource(getIconGradeDrawableResId("D", item.ad.grade))
                binding.ivGradeE.setImageResource(getIconGradeDrawableResId("E", item.ad.grade))
            }
        }
    }

    /**
     * Shows the auction status badge, the countdown timer, the highest bid and, for waiting
     * auctions, a notify button.
     */
    inner class StatusViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<Status>(view) {

        /**
         * The state the timer was last started for. It is null after recycling, so the next bind
         * sees a change and stops the timer first.
         */
        private var timerAuctionInfo: Auction.State? = null

        /**
         * Called from onViewAttachedToWindow. Restarts the countdown from the bound item's state
         * when the item, its ad and its state are all present, and records that state as the one
         * the timer runs for.
         */
        fun onAttachedToWindow() {
            item?.let { status ->
                status.ad?.let { ad ->
                    status.state?.let { state ->
                        timerAuctionInfo = state

                        binding.vTimer.startTimer(
                            state.start,
                            state.end,
                            state.status,
                            ad.guid,
                            listener
                        )
                        binding.vTimer.isVisible = true
                    }
                }
            }
        }

        /**
         * Called from onViewRecycled. Clearing the stored state forces the next onBind to call
         * stopTimer before starting the timer again.
         */
        fun onDetachedFromWindow() {
            timerAuctionInfo = null
        }

        val binding = ItemAuctionStatusBinding.bind(view)
        /**
         * US symbols keep the grouping separator fixed whatever the device locale, so 1250000 is
         * formatted as 1,250,000.
         */
        private val decimalFormat =
            DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))

        init {
            // Only the choice between subscribe and unsubscribe is made here; the button text and
            // icon change when the item is rebound with a new isSubscribed.
            binding.bNotifyMe.setOnClick {
                if (item == null) return@setOnClick
                if (item!!.isSubscribed) {
                    listener.onAction(OnUnsubscribeClick)
                } else {
                    listener.onAction(OnSubscribeClick)
                }
            }
        }

        override fun onBind(item: Status) {
            val state = item.state
            val timeExtended = item.timeExtended
            // Only an active auction whose time was extended gets the colored card and padded
            // text. Every other case resets both, because a recycled view may still carry them.
            if (timeExtended && state.status == "active") {
                binding.vStatus.setCardBackgroundColor(getColor(R.color.secondary5))
                binding.tvStatus.setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2))
            } else {
                binding.vStatus.setCardBackgroundColor(Color.TRANSPARENT)
                binding.tvStatus.setPadding(0, 0, 0, 0)
            }

            // Known statuses map to string resources, and active ones get a fixed prefix. Any
            // other status is shown as its raw value in upper case.
            binding.tvStatus.text = when (state.status) {
                "active" -> if (item.timeExtended) {
                    "\uD83D\uDD25 ".plus(getString(R.string.auction_extra_time_status))
                } else {
                    "\uD83D\uDD25 ".plus(getString(R.string.auction_started_status))
                }
                "finished" -> getString(R.string.auction_finished_status)
                "waiting" -> getString(R.string.auction_waiting_status)
                else -> state.status.uppercase()
            }

            // Auction.State is compared with !=, which uses equals. The timer is stopped only when
            // the state differs from the one it was started for.
            if (timerAuctionInfo != state) {
                binding.vTimer.stopTimer()
                timerAuctionInfo = state
            }

            // The timer is started on every bind, with the ad's guid and the adapter listener as
            // its finish callback.
            binding.vTimer.startTimer(
                state.start, state.end,
                state.status, item.ad.guid, listener
            )

            // The highest-bid row shows only while the auction is active and only when a maximum
            // bid exists.
            binding.llAuctionBid.isVisible =
                state.status == "active" && item.bidders.maxBid != null

            // When maxBid is null the bid texts keep their old values, but the row is already
            // hidden by the line above.
            item.bidders.maxBid?.let {
                binding.yourBidLabel.isVisible = item.bidders.isMyBidMax
                binding.highestBid.text =
                    getString(R.string.currency_symbol) + decimalFormat.format(it)
            }

            // The notify button exists only for waiting auctions, and its text and icon are
            // updated only in that case.
            binding.bNotifyMe.isVisible = state.status == "waiting"
            if (state.status == "waiting") {
                if (item.isSubscribed) {
                    binding.bNotifyMe.text = ctx.getString(R.string.auction_subscribed)
                    binding.bNotifyMe.icon =
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_notify_filled)
                } else {
                    binding.bNotifyMe.text =
                        ctx.getString(R.string.auction_subscribe_similar_button)
                    binding.bNotifyMe.icon = AppCompatResources.getDrawable(ctx, R.drawable.ic_notify)
                }
            }
        }

    }

    /**
     * Shows the bid entry view with the current highest bid, the minimum bid, quick suggestions
     * and an optional probability bar.
     */
    inner class PlaceBidViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<PlaceBid>(view) {

        val binding = ItemAuctionPlaceBidBinding.bind(view)

        override fun onBind(item: PlaceBid) {

            // A missing maximum bid stays null and is passed to displayBidView as null.
            val bid = item.bidders.maxBid?.let { BigDecimal(it) }

            // The ad's own minBid wins; the price's minBid is used only when the ad's value is
            // null.
            val minBid = item.ad.minBid ?: item.ad.price.minBid
            binding.auctionBidView.displayBidView(bid, minBid, item.ad.guid, item.settings)

            // displaySuggests returns whether quick suggestions are shown for the price, and the
            // quick-bid label follows that result.
            val displaySuggests = binding.auctionBidView.displaySuggests(item.ad.price.value)
            binding.quickBidLabel.isVisible = displaySuggests
            // The listener, guid and id are set after displayBidView, on every bind.
            binding.auctionBidView.apply {
                setListener(this@AuctionItemsAdapter.listener)
                auctionGuid = item.ad.guid
                auctionId = item.ad.id
            }

            binding.llProbability.isVisible = item.probabilityData != null
            // The percent is shown as an integer followed by a percent sign, so 73 shows as 73%.
            // The bar color changes only when data.color is non-null.
            if (item.probabilityData != null) {
                val data = item.probabilityData!!
                binding.tvProbabilityText.text = data.text
                data.color?.let {
                    binding.scProbabilityProgress.setProgressBarColor(it)
                }
                binding.scProbabilityProgress.setPercent(data.percent)
                binding.tvProbabilityPercent.text = "%d%%".format(data.percent)
            }

            // An error is pushed only when one is present; a null bidError does not clear an
            // earlier error here.
            item.bidError?.let {
                binding.auctionBidView.setError(it)
            }

            // The bid percent is rounded to the nearest integer before display, so 7.6 shows as 8.
            item.settings.bidPercent?.let {
                binding.auctionBidView.showMinBidPercent(it.roundToInt())
            }

        }
    }

    /**
     * Shows the bidder and bid counts and a collapsible list of individual bids.
     */
    inner class BidsViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<Bids>(view) {

        val binding = ItemAuctionBidsBinding.bind(view)

        init {
            binding.llBids.setOnClick {
                // Flipping showBids on the item keeps the choice across rebinds. The list, the
                // toggle text and the reported action all use the new value.
                val item = item ?: return@setOnClick

                item.showBids = !item.showBids
                binding.rvBids.isVisible = item.showBids
                binding.tvShowBids.text =
                    getString(if (item.showBids) R.string.hide else R.string.auction_view_bids)
                listener.onAction(OnShowBidsClick(item.showBids))
            }

            // BidItemsAdapter is created once per holder; onBind only submits its list.
            binding.rvBids.apply {
                layoutManager = LinearLayoutManager(ctx)
                adapter = BidItemsAdapter()
            }
        }

        override fun onBind(item: Bids) {
            // With zero bidders the header is not clickable, so the list cannot be opened.
            binding.llBids.isClickable = item.bidsInfo.bidders.toInt() != 0
            // Zero bidders reads as no bids yet while the auction is active and as no bids
            // otherwise. A count of one uses the singular word, and any other count uses the
            // plural, so 3 gives the number followed by the plural string.
            binding.tvBidders.text = when {
                item.bidsInfo.bidders.toInt() == 0 && item.state.status == "active" -> getString(
                    R.string.no_bids_yet
                )
                item.bidsInfo.bidders.toInt() == 0 -> getString(
                    R.string.no_bids
                )
                item.bidsInfo.bidders.toInt() == 1 -> "%d %s".format(
                    item.bidsInfo.bidders,
                    getString(R.string.auction_bidder)
                )
                else -> "%d %s".format(
                    item.bidsInfo.bidders,
                    getString(R.string.auction_bidders)
                )
            }
            // The bid count is appended after a fixed separator and uses singular wording only for
            // exactly 1. This text and the toggle are hidden when there are no bids.
            binding.tvBids.text = "" + " \u2022 %d %s".format(
                item.bidsInfo.bids,
                getString(if (item.bidsInfo.bids == 1) R.string.auction_bid else R.string.auction_bids)
            )
            binding.tvBids.isVisible = item.bidsInfo.bids > 0
            binding.tvShowBids.isVisible = item.bidsInfo.bids > 0
            binding.tvShowBids.text =
                getString(if (item.showBids) R.string.hide else R.string.auction_view_bids)

            // The as? cast skips the submit if the adapter is not a BidItemsAdapter.
            binding.rvBids.isVisible = item.showBids
            (binding.rvBids.adapter as? BidItemsAdapter)?.submitList(item.bidItems)
        }
    }

    /**
     * Shows the market price valuation and the average speed of sale, with info tooltips for the
     * cases that have no value.
     */
    inner class MarketPriceViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<MarketPrice>(view) {

        val binding = ItemAuctionMarketPriceBinding.bind(view)

        init {
            // Clicking the price row sends OnViewCarsClick; onBind makes the row clickable only
            // when a valuation exists.
            binding.llMarketPrice.setOnClick {
                listener.onAction(OnViewCarsClick)
            }

            binding.ivMarketPriceInfo.setOnClick {
                // A new Balloon is built on each tap, shown above the icon and dismissed on its
                // own after 10000 ms.
                val balloon = Balloon.Builder(binding.ivMarketPriceInfo.context)
                    .setMaxWidth(320)
                    .setText(getString(R.string.auction_market_price_hint))
                    .setTextColorResource(R.color.text_primary)
                    .setTextSize(14f)
                    .setTextLineSpacing(8f)
                    .setTextGravity(Gravity.START)
                    .setElevation(6)
                    .setMarginHorizontal(8)
                    .setIsVisibleArrow(false)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setPaddingHorizontal(16)
                    .setPaddingVertical(8)
                    .setCornerRadius(16f)
                    .setBackgroundColorResource(R.color.background_content)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .setAutoDismissDuration(10000L)
                    .build()
                balloon.showAlignTop(binding.ivMarketPriceInfo)
            }
            // Uses the same tooltip setup as the market price hint, with the speed-of-sale text.
            binding.ivSpeedOfSaleInfo.setOnClick {
                val balloon = Balloon.Builder(binding.ivSpeedOfSaleInfo.context)
                    .setMaxWidth(320)
                    .setText(getString(R.string.auction_speed_of_sale_hint))
                    .setTextColorResource(R.color.text_primary)
                    .setTextSize(14f)
                    .setTextLineSpacing(8f)
                    .setTextGravity(Gravity.START)
                    .setElevation(6)
                    .setMarginHorizontal(8)
                    .setIsVisibleArrow(false)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setPaddingHorizontal(16)
                    .setPaddingVertical(8)
                    .setCornerRadius(16f)
                    .setBackgroundColorResource(R.color.background_content)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .setAutoDismissDuration(10000L)
                    .build()
                balloon.showAlignTop(binding.ivSpeedOfSaleInfo)
            }
        }

        override fun onBind(item: MarketPrice) {
            // Without a valuation, the price shows a fixed placeholder, the view-cars link is
            // hidden and the info icon appears instead.
            binding.llMarketPrice.isClickable = item.priceValuation != null
            binding.tvMarketPrice.text = item.priceValuation?.value ?: "\u2014"
            binding.tvViewCars.isVisible = item.priceValuation != null
            binding.ivMarketPriceInfo.isVisible = item.priceValuation == null

            // The speed-of-sale row is hidden when the average is null.
            binding.llSpeedOfSale.isVisible = item.avgSpeedOfSale != null

            item.avgSpeedOfSale?.let {
                // A positive average shows as a day count, and zero or less shows the placeholder.
                // Only exactly zero reveals the info icon.
                binding.tvSpeedOfSale.text = if (it > 0)
                    getString(R.string.n_days, it)
                else
                    "\u2014"
                binding.ivSpeedOfSaleInfo.isVisible = it == 0
            }

        }
    }

    /**
     * Shows the subscribe-to-similar button, whose text and icon reflect item.subscribed.
     */
    inner class SubscribeSimilarViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<SubscribeSimilar>(view) {

        private val binding = ItemAuctionSubscribeSimilarBinding.bind(view)

        init {
            binding.bSubscribeSimilar.setOnClick {
                // The same action is sent whether or not the user is already subscribed; the
                // listener decides what to do.
                if (item == null) return@setOnClick

                listener.onAction(OnSubscribeSimilarClick)
            }
        }

        override fun onBind(item: SubscribeSimilar) {
            if (item.subscribed) {
                binding.bSubscribeSimilar.text =
                    getString(R.string.auction_subscribed_to_similar_label)
                binding.bSubscribeSimilar.icon =
                    AppCompatResources.getDrawable(ctx, R.drawable.ic_notify_filled)
            } else {
                binding.bSubscribeSimilar.text = getString(R.string.auction_subscribe_similar_cars)
                binding.bSubscribeSimilar.icon = AppCompatResources.getDrawable(ctx, R.drawable.ic_notify)
            }
        }
    }

    /**
     * Grid adapter for the attribute section. It is nested rather than inner, so it has no access
     * to the outer listener.
     */
    class AttrGridAdapter : ItemsListAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
            return when (viewType) {
                R.layout.item_auction_attr -> AttrItemViewHolder(
                    parent.inflateAsChild(
                        viewType
                    )
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        inner class AttrItemViewHolder(
            view: View
        ) : InnerItemViewHolder<AttributeItem>(view) {

            val binding = ItemAuctionAttrBinding.bind(view)

            /**
             * Renders the value by its AttrValue kind: integers and strings as text, id lists
             * joined with a comma and a space, booleans as the yes or no string, and any other
             * kind as empty. A non-null unit is appended after a space, so IntValue 150 with unit
             * kg shows as 150 kg.
             */
            override fun onBind(item: AttributeItem) {
                binding.name.text = item.attr.name
                var value: String = when (val v = item.attr.value) {
                    is AttrValue.IntValue -> v.value.toString()
                    is AttrValue.StringValue -> v.value
                    is AttrValue.IdList -> v.valuesIds.joinToString(", ")
                    is AttrValue.BoolValue -> getString(if (v.value) R.string.yes else R.string.no)
                    else -> ""
                }
                if (item.attr.unit != null) {
                    value += " ${item.attr.unit}"
                }
                binding.value.text = value
            }
        }

    }

    /**
     * Collapsible attribute grid laid out in two vertical columns.
     */
    inner class AttributesViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<Attributes>(view) {

        private val binding = ItemAuctionAttrsBinding.bind(view)

        /**
         * The expanded or collapsed state lives in the title's selected flag, not on the item, so
         * a holder's last choice carries over to whatever item it binds next.
         */
        init {
            binding.sectionTitle.setOnClickListener {
                showContent(!binding.sectionTitle.isSelected)
            }
            binding.sectionContent.layoutManager = GridLayoutManager(view.context, 2, RecyclerView.VERTICAL, false);
            binding.sectionContent.adapter = AttrGridAdapter()
            // The section starts expanded when the holder is created.
            showContent(true)
        }

        private fun showContent(show: Boolean) {
            binding.sectionTitle.isSelected = show
            binding.ivExpand.setImageResource(
                if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16
            )
            binding.sectionContent.visibility = if (show) View.VISIBLE else View.GONE
        }

        /**
         * Binding only replaces the grid's list and leaves the expanded state untouched.
         */
        override fun onBind(item: Attributes) {
            (binding.sectionContent.adapter as? AttrGridAdapter)?.let {
                it.submitList(item.attrs)
            }
        }

    }

    /**
     * Collapsible list of feature groups that fills its nested adapter only when it is first
     * expanded. Inside this class, the constructor listener shadows the adapter's own listener.
     */
    inner class FeaturesViewHolder constructor(
        view: View,
        private val listener: FeatureGroupsAdapter.Listener
    ) : InnerItemViewHolder<FeatureGroup>(view) {

        private val binding = ItemAuctionFeaturesBinding.bind(view)
        /**
         * True once the current item's features have been submitted to the nested adapter.
         * showContent uses it to submit the list lazily on the first expand.
         */
        private var itemsBound = false

        init {
            binding.vHeader.setOnClickListener {
                showContent(!binding.sectionTitle.isSelected)
            }

            binding.sectionContent.layoutManager =
                LinearLayoutManager(binding.sectionContent.context)
            binding.sectionContent.adapter = FeatureGroupsAdapter(object : FeatureGroupsAdapter.Listener {
                override fun featurePhotosIconClicked(group: AdFeatureGroup) {
                    listener.featurePhotosIconClicked(group)
                }

                override fun featurePhotoClicked(image: AdFeatureImage, images: List<AdFeatureImage>) {
                    listener.featurePhotoClicked(image, images)
                }

                // Keeps at most one group expanded. The group whose title matches gets the new
                // state and is redrawn at itemIndex, and every other expanded group is collapsed
                // and redrawn at its own index. Groups are matched by title, so two groups with
                // the same title would both take the new state.
                override fun onFeatureExpanded(title: String, itemIndex: Int, expanded: Boolean) {
                    listener.onFeatureExpanded(title, itemIndex, expanded)
                    item?.features?.forEachIndexed { index, featureGroup ->
                        if (title == featureGroup.group.title) {
                            featureGroup.isExpanded = expanded
                            (binding.sectionContent.adapter as? FeatureGroupsAdapter)?.let { adapter ->
                                adapter.notifyItemChanged(itemIndex)
                            }
                        } else if (featureGroup.isExpanded) {
                            featureGroup.isExpanded = false
                            (binding.sectionContent.adapter as? FeatureGroupsAdapter)?.let { adapter ->
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            })
        }

        /**
         * An expanded item submits its features right away. A collapsed one clears itemsBound, so
         * the next expand submits the list of the item bound at that time.
         */
        override fun onBind(item: FeatureGroup) {
            when (item.isExpanded) {
                true -> {
                    itemsBound = true
                    (binding.sectionContent.adapter as? FeatureGroupsAdapter)
                        ?.submitList(item.features)
                }
                else -> {
                    itemsBound = false
                }
            }
            showContent(item.isExpanded)
        }

        /**
         * Also writes the new state back to item.isExpanded so a rebind restores it. With no bound
         * item, the nested list is filled with an empty list.
         */
        private fun showContent(show: Boolean) {
            if (show && !itemsBound) {
                itemsBound = true
                (binding.sectionContent.adapter as? FeatureGroupsAdapter)?.let {
                    val features = item?.features ?: emptyList()
                    it.submitList(features)
                }
            }
            binding.ivExpand.setImageResource(if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16)
            item?.let { item ->
                item.isExpanded = show
            }
            binding.sectionTitle.isSelected = show

            // Only expandableContent is hidden; the header stays visible.
            binding.expandableContent.visibility = if (show) View.VISIBLE else View.GONE
        }
    }


    /**
     * Collapsible list of comments whose expanded state lives on the item.
     */
    inner class CommentsViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<CommentsFeature>(view) {

        private val binding = ItemAuctionCommentsBinding.bind(view)

        init {
            binding.sectionContent.layoutManager = LinearLayoutManager(view.context)
            binding.sectionContent.adapter = FeatureCommentsAdapter()
            binding.sectionTitle.setOnClickListener {
                showContent(!binding.sectionTitle.isSelected)
            }
        }

        /**
         * The list is submitted on every bind, expanded or not; only the visibility follows
         * isExpanded.
         */
        override fun onBind(item: CommentsFeature) {
            binding.sectionTitle.text = item.title
            (binding.sectionContent.adapter as? FeatureCommentsAdapter)?.submitList(item.comments)
            showContent(item.isExpanded)
        }

        /**
         * Writes the state to the item first, so a rebind after scrolling restores it.
         */
        private fun showContent(show: Boolean) {
            item?.isExpanded = show
            binding.sectionTitle.isSelected = show
            binding.ivExpand.setImageResource(if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16)
            binding.sectionContent.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Collapsible damage section with its own photo pager and preview strip. It follows the same
     * paging scheme as the main media holder but tracks photoPosition.
     */
    inner class DamagesViewHolder constructor(
        view: View
    ) : InnerItemViewHolder<Damages>(view) {

        val binding = ItemAuctionDamagesBinding.bind(view)

        init {
            binding.llHeader.setOnClick {
                // Toggles the expanded state and applies it to the views at once without waiting
                // for a rebind, then reports OnDamagesExpandClick.
                val item = item ?: return@setOnClick

                item.isExpanded = !item.isExpanded
                // The arrow rotates to 270 degrees when expanded and to 90 when collapsed; onBind
                // uses the same angles.
                binding.ivExpand.rotation = if (item.isExpanded) 270f else 90f
                binding.flPhotos.isVisible = item.isExpanded
                binding.rvPreviews.isVisible = item.isExpanded
                listener.onAction(OnDamagesExpandClick)
            }
            // Every action from the photo pager, whatever its kind, is reported as
            // OnDamagePhotoClick.
            binding.vpPhotos.adapter = MediaItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    listener.onAction(OnDamagePhotoClick)
                }
            })
            binding.vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Uses the same modulo mapping as the main pager, so page 5001 with 4 photos gives
                // index 1 and shows 2/4.
                override fun onPageSelected(position: Int) {
                    item?.let { item ->
                        item.photoPosition = position % item.mediaItems.size
                        binding.tvPosition.text = "%d/%d".format(
                            item.photoPosition + 1,
                            item.mediaItems.size
                        )
                        item.previewItems.forEachIndexed { index, media ->
                            media.selected = index == item.photoPosition
                        }
                        binding.rvPreviews.adapter?.notifyDataSetChanged()
                        binding.rvPreviews.scrollToPosition(item.photoPosition)
                        listener.onAction(
                            OnDamagePhotoPositionChanged(
                                item.photoPosition
                            )
                        )
                    }
                }
            })

            binding.rvPreviews.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter =
                    AuctionPreviewItemsAdapter(object : AuctionPreviewItemsAdapter.OnClickListener {
                        // Shifts the pager by the difference between the clicked preview and
                        // photoPosition, keeping the page near the current one.
                        override fun onClick(position: Int) {
                            item?.let {
                                val pos =
                                    binding.vpPhotos.currentItem - it.photoPosition + position
                                binding.vpPhotos.setCurrentItem(pos, true)
                            }
                        }
                    })
            }
        }

        override fun onBind(item: Damages) {
            binding.tvTitle.text = item.title

            binding.ivExpand.rotation = if (item.isExpanded) 270f else 90f

            // With no photos, the counter and pager are removed, while flPhotos and the previews
            // still follow isExpanded.
            binding.tvPosition.isGone = item.mediaItems.isEmpty()

            binding.flPhotos.isVisible = item.isExpanded
            binding.rvPreviews.isVisible = item.isExpanded
            binding.vpPhotos.isGone = item.mediaItems.isEmpty()
            if (item.mediaItems.isNotEmpty()) {
                (binding.vpPhotos.adapter as MediaItemsAdapter).enableSwipe = item.mediaItems.size > 1
                (binding.vpPhotos.adapter as MediaItemsAdapter).submitList(item.mediaItems)

                // Uses the same start-page arithmetic as the main pager: with 4 photos and
                // photoPosition 3, 5000 / 4 * 4 + 3 = 5003, and 5003 % 4 = 3.
                val pos =
                    (5000 / item.mediaItems.size) * item.mediaItems.size + item.photoPosition
                binding.vpPhotos.setCurrentItem(pos, false)
            }

            (binding.rvPreviews.adapter as AuctionPreviewItemsAdapter).submitList(item.previewItems)
        }
    }

    /**
     * Collapsible description about damages whose open state is stored on the item.
     */
    inner class DamagesInfoViewHolder constructor(
        itemView: View
    ) : InnerItemViewHolder<DamagesInfo>(itemView) {

        private val binding = ItemAuctionDamagesInfoBinding.bind(itemView)

        init {
            binding.llTitle.setOnClick {
                // Updates the description visibility and the arrow at once, then reports
                // OnShowDamagesInfoExpandClick.
                val item = item ?: return@setOnClick

                item.showDamagesInfoDescription = !item.showDamagesInfoDescription
                binding.tvDamagesInfoDescription.isVisible =
                    item.showDamagesInfoDescription
                binding.ivExpand.rotation =
                    if (item.showDamagesInfoDescription) 270f else 90f
                listener.onAction(OnShowDamagesInfoExpandClick)
            }
        }

        override fun onBind(item: DamagesInfo) {
            binding.tvDamagesInfoDescription.isVisible =
                item.showDamagesInfoDescription
            binding.ivExpand.rotation =
                if (item.showDamagesInfoDescription) 270f else 90f
        }
    }


    /**
     * Recycling a status holder clears its stored timer state; see
     * StatusViewHolder.onDetachedFromWindow.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is StatusViewHolder) {
            holder.onDetachedFromWindow()
        }
    }

    /**
     * Each time a status holder is attached, its timer is restarted from the bound state.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is StatusViewHolder) {
            holder.onAttachedToWindow()
        }
    }

    /**
     * One listener type gathers every callback that the holders and nested views need.
     */
    interface Listener : OnActionListener, FeatureGroupsAdapter.Listener, OnTimerFinished,
        OnAuctionBidListener

    /**
     * Actions passed to Listener.onAction. The objects carry no data, while the classes carry the
     * new showBids flag or the photo index.
     */
    object OnSubscribeClick : Action
    object OnUnsubscribeClick : Action
    object OnViewCarsClick : Action
    class OnShowBidsClick(val showBids: Boolean) : Action
    object OnDamagesExpandClick : Action
    object OnDamagePhotoClick : Action
    class OnDamagePhotoPositionChanged(val position: Int) : Action
    object OnShowDamagesInfoExpandClick : Action

    object OnSubscribeSimilarClick : Action
}
