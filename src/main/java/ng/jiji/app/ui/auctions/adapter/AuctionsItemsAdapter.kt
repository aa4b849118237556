/*
 * Drives the auctions list screen as a RecyclerView adapter whose view type is a layout resource
 * id, each mapped to a holder that binds one AuctionsItem subtype. Holders report clicks to the
 * single Listener, either as small Action objects through onAction or through the direct callbacks
 * of AuctionItemListener. Attach and detach hooks start and stop the countdown timer on full
 * auction cards and send OnAuctionShown each time a full or finished card enters the window. The
 * tabs holder keeps a map from tab value to TabLayout.Tab, and the quick-filter row hosts its own
 * nested horizontal adapter.
 */
package ng.jiji.app.ui.auctions.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.databinding.ItemAuctionFinishedBinding
import ng.jiji.app.databinding.ItemAuctionFullBinding
import ng.jiji.app.databinding.ItemAuctionsEmptyFiltersBinding
import ng.jiji.app.databinding.ItemAuctionsEmptySearchBinding
import ng.jiji.app.databinding.ItemAuctionsFilterBinding
import ng.jiji.app.databinding.ItemAuctionsFiltersBinding
import ng.jiji.app.databinding.ItemAuctionsNotifyMeBinding
import ng.jiji.app.databinding.ItemAuctionsTabsBinding
import ng.jiji.app.pages.base.adapter.state_view.StateViewViewHolder
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.auctions.DoubleAttr
import ng.jiji.app.ui.auctions.IntAttr
import ng.jiji.app.ui.auctions.OnTimerFinished
import ng.jiji.app.ui.auctions.StringAttr
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getColorStateList
import ng.jiji.app.ui.base.adapter.getContext
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setTextRes
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.StateView
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

/**
 * The listener given here is passed on to every holder, so one object receives all clicks, timer
 * events and hint anchoring for the screen.
 */
class AuctionsItemsAdapter(private val listener: Listener) : ItemsListAdapter() {

    /**
     * Combines the three listener roles so the same object can serve auction cards, the generic
     * Action holders and the state view holder.
     */
    interface Listener : OnActionListener, AuctionItemListener, StateView.OnClickListener

    /**
     * viewType is used directly as the layout id: the local inflate helper inflates that layout
     * into parent, and any id not listed falls through to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        fun inflate() = parent.inflateAsChild(viewType)

        return when (viewType) {
            R.layout.item_auction_full -> AuctionItemViewHolder(inflate(), listener)
            R.layout.item_auction_finished -> AuctionFinishedItemViewHolder(inflate(), listener)
            R.layout.item_auctions_tabs -> AuctionTabsItemHolder(inflate(), listener)
            R.layout.item_auctions_notify_me -> AuctionNotifyMeItemHolder(inflate(), listener)
            R.layout.item_auctions_filters -> AuctionsFiltersViewHolder(inflate(), listener)
            // The state view holder is given a reference to this adapter's getItem instead of an
            // item.
            R.layout.item_state_view -> StateViewViewHolder(inflate(), listener, ::getItem)
            R.layout.item_auctions_empty_search -> AuctionsEmptySearchItemViewHolder(inflate(), listener)
            R.layout.item_auctions_empty_filters -> AuctionsEmptyFiltersItemViewHolder(inflate(), listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * This runs every time a view re-enters the window, so a card scrolled out and back sends
     * OnAuctionShown again. A full card also restarts its timer, which onViewDetachedFromWindow
     * stopped; a finished card only reports that it was shown.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is AuctionItemViewHolder -> {
                holder.onViewAttachedToWindow()
                holder.item?.auction?.let { listener.onAction(OnAuctionShown(it)) }
            }
            is AuctionFinishedItemViewHolder -> holder.item?.let { listener.onAction(OnAuctionShown(it.auction)) }
        }
    }

    /**
     * Pairs with the attach hook: only full auction cards own a timer, so only they need stopping.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? AuctionItemViewHolder)?.onDetachedFromWindow()
    }

    /**
     * Full auction card: image, region and attribute line, countdown timer, bid counters, bid
     * status badge, bid and notify-me buttons, and the status chip, all derived from
     * Auction.state.status.
     */
    inner class AuctionItemViewHolder(
        view: View,
        private val listener: AuctionItemListener
    ) : InnerItemViewHolder<AuctionsItem.AuctionFull>(view) {

        private val binding = ItemAuctionFullBinding.bind(view)

        /**
         * State the timer was last started for. onBind compares the new state with it using != to
         * decide whether to stop the timer before starting it again; null means no timer is
         * running for this card.
         */
        private var timerAuctionInfo: Auction.State? = null

        /**
         * Click handlers are set once and read item when clicked, so they follow rebinding; before
         * the first bind item is null and clicks do nothing.
         */
        init {
            binding.vAuction.setOnClick {
                item?.auction?.let { listener.onAction(OnAuctionClick(it)) }
            }

            binding.bBid.setOnClick {
                item?.auction?.let { listener.onBidClick(it) }
            }
        }

        override fun onBind(item: AuctionsItem.AuctionFull) {
            val auction = item.auction
            val auctionState = auction.state
            with(binding) {
                tvTitle.text = auction.title
                // An auction with no state gets the soon-auction picture cropped to fill; any
                // other auction gets the generic placeholder fitted inside.
                val imageConfig = if (auctionState == null) ImageLoadConfig.defaultConfig()
                    .placeholder(R.drawable.im_soon_auction, ImageView.ScaleType.CENTER_CROP)
                else {
                    ImageLoadConfig.defaultConfig()
                        .placeholder(R.drawable.default_no, ImageView.ScaleType.CENTER_INSIDE)
                }
                ivAuctionImage.loadImage(auction.image, imageConfig)

                // Region, a differing registration region, then attribute values with units
                val attributes = auction.attrs.mapNotNull { attr ->
                    when (val value = attr.value) {
                        is DoubleAttr -> value.value.toString()
                        is IntAttr -> value.value.toString()
                        is StringAttr -> value.value
                        else -> null
                    }?.let { if (attr.unit != null) "$it ${attr.unit}" else it }
                }

                // takeIf drops registrationRegion when it equals region, and listOfNotNull drops
                // nulls. Example: region A with registrationRegion A gives one entry, registration
                // region B gives A and B, each followed by attribute texts such as "120000 km" for
                // an IntAttr of 120000 with unit km.
                val attributesTexts = listOfNotNull(
                    auction.region,
                    auction.registrationRegion.takeIf { it != auction.region }
                ) + attributes

                // The parts are joined with a spaced bullet, e.g. "A • B • 120000 km"; with no
                // region and no attributes the text is empty.
                tvAttributes.text = attributesTexts.joinToString(" \u2022 ")

                if (auctionState != null) {
                    // The stop is skipped when this state equals the one the timer already runs
                    // for, but startTimer is still called on every bind with a state.
                    if (timerAuctionInfo != auctionState) vTimer.stopTimer()
                    vTimer.startTimer(
                        auctionState.start,
                        auctionState.end,
                        auctionState.status,
                        auction.guid,
                        object : OnTimerFinished {
                            // The callback captures the auction of this bind and ignores the guid
                            // argument, passing only the status on to the listener.
                            override fun onTimerFinished(guid: String, status: String) {
                                listener.onStatusTimerFinished(auction, status)
                            }
                        }
                    )
                    vTimer.isVisible = true
                    ivTimer.isVisible = true
                } else {
                    vTimer.stopTimer()
                    vTimer.isVisible = false
                    ivTimer.isVisible = false
                }
                // Recorded after both branches, so a bind without state clears it.
                timerAuctionInfo = auctionState

                // Bid details appear only for "active" and "finished"; any other status, including
                // a missing state, hides the whole bid block.
                when (auctionState?.status) {
                    "active", "finished" -> {
                        // A missing bid or count counts as 0. Example: 0 on an active auction
                        // shows no_bids_yet, 0 on a finished one no_bids, 1 uses the singular
                        // template and 5 the plural template with "5".
                        tvBidsCount.text = when (auction.bid?.bidsCount ?: 0) {
                            0 -> getString(if (auctionState.status == "active") R.string.no_bids_yet else R.string.no_bids)
                            1 -> getString(R.string.bids_count_one_tmpl, auction.bid?.bidsCount.toString())
                            else -> getString(R.string.bids_count_tmpl, auction.bid?.bidsCount.toString())
                        }
                        vBidsCount.isVisible = true
                        // The highest-bid card is tinted with the primary tone when the top bid is
                        // the user's own, and neutral otherwise.
                        if (auction.bid?.maxBid != null) {
                            vHighestBid.isVisible = true
                            tvHighestBid.text = getString(R.string.highest_bid_amount, auction.bid!!.maxBid.amount)
                            ivHighestBid.isVisible = true
                            if (auction.bid?.maxBid?.isMy == true) {
                                vHighestBid.setCardBackgroundColor(getColor(R.color.primary10))
                            } else {
                                vHighestBid.setCardBackgroundColor(getColor(R.color.neutral5))
                            }
                        } else {
                            vHighestBid.isVisible = false
                        }
                        vWatching.isVisible = false
                        // Decided after the child views above have been toggled, so this line must
                        // stay after them; the container collapses when none of its children is
                        // visible.
                        lBids.visibility = if (lBids.children.any { it.isVisible }) View.VISIBLE else View.GONE
                    }
                    else -> {
                        vBidsCount.isVisible = false
                        vHighestBid.isVisible = false
                        vWatching.isVisible = false

                        lBids.isVisible = false
                    }
                }

                when {
                    // First match wins: ownership beats a winning bid, which beats having bid at
                    // all. Example: a user who bid but is not the top bidder gets the outbid
                    // badge; a non-bidder gets no badge.
                    auction.isOwner -> {
                        vBidStatus.isVisible = true
                        vBidStatus.setCardBackgroundColor(getColor(R.color.error50))
                        tvBidStatus.text = getString(R.string.label_your_car)
                    }
                    auction.bid?.maxBid?.isMy == true -> {
                        vBidStatus.isVisible = true
                        vBidStatus.setCardBackgroundColor(getColor(R.color.primary50))
                        tvBidStatus.text = getString(R.string.auction_your_bid_is_highest)
                    }
                    auction.bid?.isUserBid ?: false -> {
                        vBidStatus.isVisible = true
                        vBidStatus.setCardBackgroundColor(getColor(R.color.error50))
                        tvBidStatus.text = getString(R.string.auction_someone_outbid_you)
                    }
                    else -> {
                        vBidStatus.isVisible = false
                    }
                }

                // The bid button is shown only on active auctions the user does not own; its label
                // changes once the user has already bid.
                if (auctionState?.status == "active" && !item.auction.isOwner) {
                    bBid.text =
                        if (auction.bid?.isUserBid == true) getString(R.string.place_new_bid) else getString(R.string.place_a_bid)
                    bBid.setTextColor(getColor(R.color.primary50))
                    bBid.isVisible = true
                } else {
                    bBid.isVisible = false
                }

                // Notify-me is shown for every status outside active and finished, including a
                // missing state. Its click handler is replaced on each bind because it captures
                // this auction and depends on the current subscription.
                if (auctionState?.status in listOf("active", "finished")) {
                    bNotifyMe.isVisible = false
                } else {
                    bNotifyMe.isVisible = true
                    if (auction.isSubscribed) {
                        bNotifyMe.text = getString(R.string.auction_subscribed)
                        bNotifyMe.icon = ContextCompat.getDrawable(getCtx(), R.drawable.ic_notify_filled)
                        bNotifyMe.setOnClick {
                            listener.onUnsubscribeAuctionClick(auction)
                        }
                    } else {
                        bNotifyMe.text = getString(R.string.auction_notify_me_when_it_s_on)
                        bNotifyMe.icon = ContextCompat.getDrawable(getCtx(), R.drawable.ic_notify)
                        bNotifyMe.setOnClick {
                            listener.onSubscribeAuctionClick(auction)
                        }
                    }
                }

                // Only an active auction in extra time gets the tinted, padded chip; everything
                // else resets to transparent with zero padding, so reused views do not keep the
                // old style.
                if (item.extended && auctionState?.status == "active") {
                    vStatus.setCardBackgroundColor(getColor(R.color.secondary5))
                    tvStatus.setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2))
                } else {
                    vStatus.setCardBackgroundColor(Color.TRANSPARENT)
                    tvStatus.setPadding(0, 0, 0, 0)
                }
                // Active statuses get a fixed symbol prefix; a missing or unrecognised status
                // falls back to the soon label.
                tvStatus.text = when (auctionState?.status) {
                    "waiting" -> {
                        getString(R.string.auction_waiting_status)
                    }
                    "active" -> {
                        if (item.extended) {
                            "\uD83D\uDD25 ${getString(R.string.auction_extra_time_status)}"
                        } else {
                            "\uD83D\uDD25 ${getString(R.string.auction_started_status)}"
                        }
                    }
                    "finished" -> {
                        getString(R.string.auction_ended_status)
                    }
                    else -> {
                        getString(R.string.auction_soon)
                    }
                }
            }
        }

        /**
         * Called from the adapter's attach hook. It repeats the timer start from onBind without
         * the stop-before-restart check, updates timerAuctionInfo, and registers the notify-me
         * button as a hint anchor when the item asks for it. With no bound item it does nothing.
         */
        fun onViewAttachedToWindow() {
            item?.auction?.let { auction ->
                val auctionState = auction.state
                timerAuctionInfo = auctionState
                if (auctionState != null) {
                    binding.vTimer.startTimer(
                        auctionState.start,
                        auctionState.end,
                        auctionState.status,
                        auction.guid,
                        object : OnTimerFinished {
                            override fun onTimerFinished(guid: String, status: String) {
                                listener.onStatusTimerFinished(auction, status)
                            }
                        }
                    )
                    binding.vTimer.isVisible = true
                    binding.ivTimer.isVisible = true
                } else {
                    binding.vTimer.stopTimer()
                    binding.vTimer.isVisible = false
                    binding.ivTimer.isVisible = false
                }
                if (item?.showHintNotifyMe == true) {
                    // The hint key must match the one used in onDetachedFromWindow so the same
                    // hint is released.
                    listener.onHintViewAttached("hint_list_auction_notify_me", binding.bNotifyMe)
                }
            }
        }

        /**
         * The timer is stopped unconditionally; the hint is released only under the same flag that
         * registered it.
         */
        fun onDetachedFromWindow() {
            binding.vTimer.stopTimer()

            if (item?.showHintNotifyMe == true) {
                listener.onHintViewDetached("hint_list_auction_notify_me")
            }
        }
    }

    /**
     * Compact card for finished auctions: title, image and, if the user took part, the outcome of
     * their bid.
     */
    inner class AuctionFinishedItemViewHolder(
        view: View,
        private val listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.AuctionCompact>(view) {

        val binding = ItemAuctionFinishedBinding.bind(view)

        init {
            binding.vAuction.setOnClick {
                item?.auction?.let { listener.onAction(OnAuctionClick(it)) }
            }
        }

        override fun onBind(item: AuctionsItem.AuctionCompact) {
            with(binding) {
                tvAdTitle.text = item.auction.title
                ivAuctionImage.loadImage(item.auction.image)

                // The result line appears only when the user bid: the highest-bid text in the
                // primary colour when the top bid is theirs, otherwise the outbid text. The text
                // is cleared when hidden so reused views show nothing stale.
                val isUserBid = item.auction.bid?.isUserBid ?: false
                if (isUserBid) {
                    if (item.auction.bid?.maxBid?.isMy == true) {
                        tvAuctionResult.setText(R.string.auction_your_bid_is_highest)
                        tvAuctionResult.setTextColorRes(R.color.primary50)
                    } else {
                        tvAuctionResult.setText(R.string.auction_someone_outbid_you)
                        tvAuctionResult.setTextColorRes(R.color.text_primary)
                    }
                    tvAuctionResult.isVisible = true
                } else {
                    tvAuctionResult.text = null
                    tvAuctionResult.isVisible = false
                }
            }
        }
    }

    /**
     * Row of auction tabs. TabLayout.Tab objects are kept across binds and rebuilt only when the
     * set of tab values changes.
     */
    inner class AuctionTabsItemHolder(
        view: View,
        listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.Tabs>(view) {

        val binding = ItemAuctionsTabsBinding.bind(view)

        /**
         * Keyed by tab value; replaced as a whole by createTabs and read by the selection listener
         * and updateTabs.
         */
        private var tabViews: Map<String, TabLayout.Tab> = emptyMap()

        init {
            binding.vTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Finds the value of the selected Tab in the map and the bound tab with that
                // value, then sends a TabClick. A Tab not present in the current map, such as one
                // selected while createTabs is still adding tabs before the map is assigned, sends
                // nothing.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabId = tabViews.entries.firstOrNull { it.value == tab }?.key
                    if (tabId != null) {
                        item?.tabs?.firstOrNull { it.tab.value == tabId }?.let {
                            listener.onAction(TabClick(it.tab))
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }

        override fun onBind(item: AuctionsItem.Tabs) {
            // Rebuilds when the count differs or any value is missing. Example: old values a,b and
            // new a,c rebuild; the same values in any order only update text, enabled state and
            // selection.
            if (tabViews.size != item.tabs.size || !item.tabs.all { tabViews.containsKey(it.tab.value) }) {
                createTabs(item)
            } else {
                updateTabs(item)
            }

            // With no tabs or show false, the tabs and stroke are hidden and the extra space takes
            // their place.
            if (item.tabs.isNotEmpty() && item.show) {
                binding.vTabs.isVisible = true
                binding.vStroke.isVisible = true
                binding.vExtraSpace.isVisible = false
            } else {
                binding.vTabs.isVisible = false
                binding.vStroke.isVisible = false
                binding.vExtraSpace.isVisible = true
            }
        }

        private fun updateTabs(item: AuctionsItem.Tabs) {
            item.tabs.forEach {
                // The key is present because onBind routes here only when every tab value is
                // already in the map.
                val tabView = tabViews[it.tab.value]!!
                // The label is the name and found count joined by a bullet, e.g. "All • 12".
                tabView.text = "${it.tab.name} \u2022 ${it.tab.found}"

                tabView.view.isEnabled = it.enabled
                // A disabled tab is also drawn at half opacity.
                tabView.view.alpha = if (it.enabled) 1F else 0.5F

                if (it.selected) tabView.select()
            }
        }

        private fun createTabs(item: AuctionsItem.Tabs) {
            // Old tabs are removed before the new ones are added, so the TabLayout and the map
            // hold the same tabs.
            binding.vTabs.removeAllTabs()

            tabViews = item.tabs.associateBy(
                keySelector = { it.tab.value },
                valueTransform = {
                    binding.vTabs.newTab().apply {
                        text = "${it.tab.name} \u2022 ${it.tab.found}"
                        view.isEnabled = it.enabled
                        view.alpha = if (it.enabled) 1F else 0.5F

                        // Tabs are added inside valueTransform, so they appear in list order. If
                        // two tabs share a value, both are added but associateBy keeps only the
                        // last, leaving the map smaller than the list, so the next bind rebuilds
                        // again.
                        binding.vTabs.addTab(this, it.selected)
                    }
                }
            )
        }
    }

    /**
     * Banner with a single notify-me action that carries no data.
     */
    inner class AuctionNotifyMeItemHolder(
        view: View,
        private val listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.NotifyMe>(view) {

        private val binding = ItemAuctionsNotifyMeBinding.bind(view)

        init {
            binding.itemAuctionNotifyMeFlNotifyMe.setOnClickListener {
                listener.onAction(NotifyMeClick())
            }
            // The background is made visible once when the holder is created and never changed by
            // onBind.
            binding.itemAuctionNotifyMeLlBackground.isVisible = true
        }

        override fun onBind(item: AuctionsItem.NotifyMe) {
            binding.tvTitle.setText(item.title)
            binding.tvText.setText(item.text)
        }
    }

    /**
     * Row of quick filters. Each holder owns one nested adapter, created once and reused across
     * binds.
     */
    inner class AuctionsFiltersViewHolder(
        view: View,
        listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.QuickFilters>(view) {

        private val binding = ItemAuctionsFiltersBinding.bind(view)

        private val adapter = AuctionsFiltersItemsAdapter(listener)

        init {
            binding.vList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.vList.adapter = adapter
            // Runs only at creation, so rebinding a reused holder keeps its current horizontal
            // scroll position.
            binding.vList.scrollToPosition(0)
        }

        override fun onBind(item: AuctionsItem.QuickFilters) {
            // The nested adapter receives the new filter list on every bind.
            adapter.submitList(item.filters)
        }
    }

    /**
     * A nested class rather than an inner one, so it holds its own listener. It handles only the
     * single filter layout and leaves other types to the base adapter.
     */
    class AuctionsFiltersItemsAdapter(
        val listener: OnActionListener
    ) : ItemsListAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
            return when (viewType) {
                R.layout.item_auctions_filter -> AuctionsFilterItemViewHolder(parent.inflateAsChild(viewType))
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        inner class AuctionsFilterItemViewHolder(
            view: View
        ) : InnerItemViewHolder<AuctionsItem.QuickFilter>(view) {

            val binding = ItemAuctionsFilterBinding.bind(view)

            init {
                binding.vFilter.setOnClick {
                    item?.let { listener.onAction(QuickFilterClick(it)) }
                }
            }

            /**
             * When getString yields null for the filter's value, the chip shows its label in
             * neutral styling; otherwise it shows that string with primary styling on text, card,
             * stroke and both icon tints.
             */
            override fun onBind(item: AuctionsItem.QuickFilter) {
                getString(item.value).let {
                    if (it == null) {
                        binding.tvFilter.setTextRes(item.label)
                        binding.tvFilter.setTextColorRes(R.color.text_primary)
                        binding.vFilter.setCardBackgroundColor(getColor(R.color.background))
                        binding.vFilter.setStrokeColor(getColor(R.color.neutral10))
                        binding.ivIcon.imageTintList = getColorStateList(R.color.text_primary)
                        binding.ivSelect.imageTintList = getColorStateList(R.color.text_primary)
                    } else {
                        binding.tvFilter.text = it
                        binding.tvFilter.setTextColorRes(R.color.primary80)
                        binding.vFilter.setCardBackgroundColor(getColor(R.color.primary10))
                        binding.vFilter.setStrokeColor(getColor(R.color.primary10))
                        binding.ivIcon.imageTintList = getColorStateList(R.color.primary80)
                        binding.ivSelect.imageTintList = getColorStateList(R.color.primary80)
                    }
                }

                // The leading icon is hidden when the filter has no icon resource.
                if (item.iconRes == null) {
                    binding.ivIcon.isVisible = false
                } else {
                    binding.ivIcon.isVisible = true
                    binding.ivIcon.setImageResource(item.iconRes!!)
                }

                binding.ivSelect.setImageDrawable(binding.ivSelect.drawable)
            }
        }
    }

    /**
     * Empty result for a text query, offering a search on the marketplace instead.
     */
    inner class AuctionsEmptySearchItemViewHolder(
        view: View,
        private val listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.EmptySearchForQuery>(view) {

        private val binding = ItemAuctionsEmptySearchBinding.bind(view)

        init {
            binding.auctionsBSearchOnMarketplace.setOnClickListener {
                listener.onAction(SearchOnMarketplaceClick())
            }
        }

        override fun onBind(item: AuctionsItem.EmptySearchForQuery) {
            // The query is substituted into the no-results template.
            binding.auctionsTvNoResultsFor.text =
                getString(R.string.auction_no_search_results, item.query)
        }
    }

    /**
     * Empty result for the current filters, with a button to subscribe to matching auctions.
     */
    inner class AuctionsEmptyFiltersItemViewHolder(
        view: View,
        private val listener: OnActionListener
    ) : InnerItemViewHolder<AuctionsItem.EmptySearchForFilters>(view) {

        private val binding = ItemAuctionsEmptyFiltersBinding.bind(view)

        init {
            binding.vNotifyMe.setOnClick {
                // Sends the current subscription id, which is null when not subscribed, together
                // with canUnsubscribe, leaving the subscribe or unsubscribe choice to the
                // listener.
                item?.let { listener.onAction(SubscribeToFilterResultsClick(it.subscriptionId, it.canUnsubscribe)) }
            }
        }

        override fun onBind(item: AuctionsItem.EmptySearchForFilters) {
            // A non-null subscription id gives a white card with a primary-coloured filled icon
            // and the subscribed label; otherwise the colours are inverted and the subscribe text
            // is shown.
            if (item.subscriptionId != null) {
                binding.tvNotifyMe.setTextColorRes(R.color.primary50)
                binding.ivNotifyMe.imageTintList = getColorStateList(R.color.primary50)
                binding.vNotifyMe.setCardBackgroundColor(getColor(R.color.white))
                binding.ivNotifyMe.setImageResource(R.drawable.ic_notify_filled)
                binding.tvNotifyMe.setText(R.string.auction_subscribed)
            } else {
                binding.tvNotifyMe.setTextColorRes(R.color.white)
                binding.ivNotifyMe.imageTintList = getColorStateList(R.color.white)
                binding.vNotifyMe.setCardBackgroundColor(getColor(R.color.primary50))
                binding.ivNotifyMe.setImageResource(R.drawable.ic_notify)
                binding.tvNotifyMe.setText(R.string.auction_subscribe_similar_button)
            }
        }
    }

    /**
     * Direct callbacks used by full auction cards, on top of onAction and the hint anchoring of
     * the adverts list.
     */
    interface AuctionItemListener : OnActionListener, AdvertsItemsListAdapter.HintViewListener {

        fun onBidClick(auction: Auction)
        fun onSubscribeAuctionClick(auction: Auction)
        fun onUnsubscribeAuctionClick(auction: Auction)
        /**
         * status is the value reported by the timer view when its countdown ends.
         */
        fun onStatusTimerFinished(auction: Auction, status: String)
    }

    /**
     * Actions sent through onAction; the listener tells them apart by type.
     */
    class TabClick(val auctionTab: AuctionTab) : Action
    class QuickFilterClick(val filter: AuctionsItem.QuickFilter) : Action
    class SubscribeToFilterResultsClick(
        val subscriptionId: Long?,
        val canUnsubscribe: Boolean
    ) : Action

    /**
     * Carries no data, so the listener acts on the type alone.
     */
    class SearchOnMarketplaceClick : Action

    class NotifyMeClick : Action

    class OnAuctionClick(val auction: Auction) : Action
    /**
     * Sent from the attach hook on each attach of a full or finished card, not from onBind.
     */
    class OnAuctionShown(val auction: Auction) : Action
}
