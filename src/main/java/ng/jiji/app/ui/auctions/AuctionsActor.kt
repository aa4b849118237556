/*
 * Keeps an in-memory auction list, tab counters and a set of extended auction guids, and changes
 * them only through onReceive, which dispatches on sealed event messages. Query events are
 * answered by completing the CompletableDeferred they carry, before onReceive returns. Bid events
 * and socket messages edit single auctions through updateAuction. Status changes go through
 * onStatusChanged, or updateAllAuctionsStatuses for a time-based pass, and both shift tab found
 * counts and may drop auctions that no longer belong to the tab being shown. Every update assigns
 * a new list or set instead of mutating the old one.
 */
package ng.jiji.app.ui.auctions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.model.AuctionWebSocketMessage
import timber.log.Timber

/**
 * Holds the auction list, tabs and extended auctions; all changes go through [onReceive].
 * */
class AuctionsActor {

    /**
     * Events split into commands that change state and queries whose response deferred is
     * completed synchronously inside onReceive.
     */
    sealed class AuctionsDataEvent
    object ClearAuctions : AuctionsDataEvent()
    class NewAuctions(val list: List<Auction>) : AuctionsDataEvent()
    class BidAddedByUser(val guid: String, val amount: BigDecimal, val formattedAmount: String) : AuctionsDataEvent()
    /**
     * When info is present, status handling runs after the bid is stored, so the auction's state
     * is replaced by info as well.
     */
    class BidsAdded(val guid: String, val bidsInfo: Auction.Bid, val info: Auction.State?, val tab: String?) : AuctionsDataEvent()
    class SubscriptionChanged(val guid: String, val subscribed: Boolean) : AuctionsDataEvent()
    class UpdateTabs(val tabs: List<AuctionTab>) : AuctionsDataEvent()
    class UpdateStatuses(val currentServerTime: Long, val tab: String?) : AuctionsDataEvent()
    class GetAuctionsAndTabs(val response: CompletableDeferred<Pair<List<Auction>, List<AuctionTab>>>) : AuctionsDataEvent()
    class FindAuction(val guid: String, val response: CompletableDeferred<Auction?>) : AuctionsDataEvent()
    class GetExtendedAuctions(val response: CompletableDeferred<Set<String>>) : AuctionsDataEvent()
    class GetNextStatusUpdateTime(val currentServerTime: Long, val response: CompletableDeferred<Long?>) : AuctionsDataEvent()
    class UpdateAuctions(val messages: List<AuctionWebSocketMessage>, val tab: String?) : AuctionsDataEvent()
    class StatusChanged(val guid: String, val status: String, val tab: String?) : AuctionsDataEvent()
    class StatusAndInfoChanged(val guid: String, val info: Auction.State, val tab: String?) : AuctionsDataEvent()
    class GetShouldLoadMore(val response: CompletableDeferred<Boolean>) : AuctionsDataEvent()

    /**
     * List size at the moment GetShouldLoadMore last answered true; ClearAuctions resets it to 0
     * so the next request answers true again.
     */
    private var triggeredLoadMoreListSize = 0

    private var auctions = emptyList<Auction>()
    private var tabs = emptyList<AuctionTab>()
    /**
     * Guids of auctions whose end minus start grew between two states; being a set, a guid is kept
     * once however often it is extended.
     */
    private var extendedAuctions = emptySet<String>()

    // used to format price for UI
    private val decimalFormat = DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))

    fun onReceive(msg: AuctionsDataEvent) {
        when (msg) {
            is ClearAuctions -> {
                auctions = emptyList()
                triggeredLoadMoreListSize = 0
            }
            is NewAuctions -> auctions += msg.list
            is BidAddedByUser -> {
                updateAuction(msg.guid) { auction ->
                    val maxBid = auction.bid?.maxBid?.value
                    // A bid is applied unless the same amount is already the user's max bid; with
                    // no bid at all, maxBid is null, so the amounts differ and the bid is applied.
                    if (maxBid != msg.amount || auction.bid?.maxBid?.isMy == false) {
                        val newMaxBid = Auction.MaxBid(
                            msg.formattedAmount,
                            true,
                            msg.amount
                        )

                        // First bid seen locally: count starts at 1 and the timestamp is taken
                        // from the device clock.
                        val newBid = if (auction.bid == null)
                            Auction.Bid(1, true, newMaxBid, System.currentTimeMillis())
                        else
                            auction.bid.copy(
                                bidsCount = auction.bid.bidsCount + 1,
                                isUserBid = true,
                                maxBid = newMaxBid
                            )
                        auction.copy(bid = newBid)
                    } else {
                        auction
                    }
                }
            }
            is BidsAdded -> {
                updateAuction(msg.guid) { auction ->
                    val newBid = msg.bidsInfo
                    val oldState = auction.state
                    val state = msg.info
                    // An extension is a longer duration, e.g. start 0, end 600 before and start 0,
                    // end 720 now gives 720 > 600, so the guid is recorded.
                    if (oldState != null && state != null
                        && (state.end - state.start) > (oldState.end - oldState.start)
                    ) {
                        extendedAuctions += msg.guid
                    }
                    auction.copy(bid = newBid)
                }
                // Runs after the bid update so the new state and the tab counters reflect the same
                // message.
                if (msg.info != null)
                    onStatusChanged(msg.guid, msg.info.status, msg.info, msg.tab)
            }
            is SubscriptionChanged -> {
                updateAuction(msg.guid) { auction ->
                    auction.copy(isSubscribed = msg.subscribed)
                }
            }
            is UpdateTabs -> tabs = msg.tabs
            is UpdateStatuses -> updateAllAuctionsStatuses(msg.currentServerTime, msg.tab)
            is GetAuctionsAndTabs -> msg.response.complete(auctions to tabs)
            is FindAuction -> { msg.response.complete(auctions.firstOrNull { it.guid == msg.guid }) }
            is GetExtendedAuctions -> msg.response.complete(extendedAuctions)
            is GetNextStatusUpdateTime -> msg.response.complete(getNextStatusChangeTime(msg.currentServerTime))
            is UpdateAuctions -> updateAllAuctions(msg.messages, msg.tab)
            is StatusChanged -> onStatusChanged(msg.guid, msg.status, null, msg.tab)
            is StatusAndInfoChanged -> onStatusChanged(msg.guid, msg.info.status, msg.info, msg.tab)
            is GetShouldLoadMore -> {
                // Answers true once per list size: with 20 auctions the first call returns true
                // and stores 20, a second call returns false, and after NewAuctions grows the list
                // to 40 it returns true again.
                if (triggeredLoadMoreListSize != auctions.size) {
                    triggeredLoadMoreListSize = auctions.size
                    msg.response.complete(true)
                } else msg.response.complete(false)
            }
        }
    }

    /**
     * Messages are applied in order; those without a guid are skipped and types other than the two
     * handled below are ignored.
     */
    private fun updateAllAuctions(messages: List<AuctionWebSocketMessage>, tab: String?) {
        messages.forEach { data ->
            val guid = data.guid ?: return@forEach
            when(data.type) {
                "add-bid" -> {
                    data.bids?.let { bid ->
                        val maxBid = bid.maxBid!!
                        // Grouped with US separators, e.g. 1234567 becomes "1,234,567".
                        val formattedBid = decimalFormat.format(maxBid)
                        val isMy = bid.isMyBidMax
                        val bidsCount = bid.bids
                        val isBidMine = bid.hasBid

                        val newMaxBid = Auction.MaxBid(
                            formattedBid, isMy, BigDecimal.valueOf(bid.maxBid)
                        )
                        val newBid = Auction.Bid(bidsCount, isBidMine, newMaxBid, bid.timeStamp)

                        updateAuction(guid) { auction ->
                            val newInfo = data.auction
                            val oldState = auction.state
                            if (oldState != null && newInfo != null
                                && (newInfo.end - newInfo.start) > (oldState.end - oldState.start)
                            ) {
                                extendedAuctions += guid
                            }
                            auction.copy(bid = newBid, )
                        }
                    }
                    // Status is handled even when the message carries no bids block.
                    data.auction?.let { info ->
                        onStatusChanged(guid, info.status, info, tab)
                    }
                }
                "auction-status" -> {
                    data.auction?.let { info ->
                        onStatusChanged(guid, info.status, info, tab)
                    }
                }
            }
        }
    }

    private fun onStatusChanged(guid: String, status: String, info: Auction.State?, tab: String?) {
        val auction = auctions.firstOrNull { it.guid == guid }
        // For an auction not in the list, the previous status is inferred from the new one:
        // finished implies active, active implies waiting, anything else gives null.
        val oldStatus = auction?.state?.status ?: if (status == "finished") "active" else if (status == "active") "waiting" else null
        // Full info replaces the state; a bare status only patches an existing state, and an
        // auction without a state keeps a null state.
        if (info != null)
            updateAuction(guid) { it.copy(state = info) }
        else if (auction != null) {
            updateAuction(guid) { it.copy(state = auction.state?.copy(status = status)) }
        }
        if (oldStatus != status) {
            Timber.i("auction socket status changed: $oldStatus -> $status for ${guid}")
            // The old status tab loses one (never below 0) and the new status tab gains one; the
            // decrement is skipped when the auction was not loaded and its old status is the shown
            // tab.
            tabs = tabs.map { tabItem ->
                if (tabItem.value == oldStatus && (oldStatus != tab || auction != null)) {
                    tabItem.copy(found = (tabItem.found - 1).coerceAtLeast(0))
                } else if (tabItem.value == status) {
                    tabItem.copy(found = tabItem.found + 1)
                } else {
                    tabItem
                }
            }
            // The "active" tab keeps every auction; another tab drops the auction once its status
            // differs, e.g. shown tab "waiting" and new status "active" removes it.
            if (tab != status && tab != "active") {
                // remove auctions that no more can be in tab
                auctions = auctions.filter { it.guid != guid }
            }
        }
    }

    /**
     * Auctions with other guids are kept as they are, and an unknown guid leaves the list
     * unchanged.
     */
    private fun updateAuction(guid: String, block: (Auction) -> Auction) {
        // here we create a new list and don't change the old one
        auctions = auctions.map { item -> if (item.guid == guid) block(item) else item }
    }

    /** Recomputes auction statuses from the server time, updates tab counters
     * and drops auctions whose new status no longer fits the current tab.
     * */
    private fun updateAllAuctionsStatuses(currentServerTime: Long, tab: String?) {
        // here we create a new list and don't change the old one
        val mutable = ArrayList<Auction>(auctions.size)
        for (auction in auctions) {
            var isAuctionOk = true
            var updatedAuction = auction
            val state = auction.state
            if (state != null) {
                val oldStatus = state.status
                // Status follows the server time, e.g. start 500, end 1000, time 700 gives
                // "active", and time 1000 gives "finished".
                val newStatus = when {
                    currentServerTime >= state.end -> "finished"
                    currentServerTime >= state.start -> "active"
                    else -> "waiting"
                }
                if (oldStatus != newStatus) {
                    Timber.i("auction multi status changed: $oldStatus -> $newStatus for ${auction.guid}")
                    // The lambda parameter shadows the tab argument; inside it, tab is a tab item,
                    // not the shown tab.
                    tabs = tabs.map { tab ->
                        if (tab.value == oldStatus) {
                            tab.copy(found = (tab.found - 1).coerceAtLeast(0))
                        } else if (tab.value == newStatus) {
                            tab.copy(found = tab.found + 1)
                        } else {
                            tab
                        }
                    }
                    // Same rule as in onStatusChanged: only the matching tab or "active" keeps the
                    // auction.
                    if (tab == newStatus || tab == "active") {
                        // current tab still fits the auction: keep it with the new status
                        updatedAuction = auction.copy(state = state.copy(status = newStatus))
                    } else {
                        // auction no longer fits the current tab: drop it from the list
                        isAuctionOk = false
                    }
                }
            }
            if (isAuctionOk) {
                mutable.add(updatedAuction)
            }
        }
        // Auctions whose status did not change are kept unchanged, so only status moves drop or
        // alter entries.
        auctions = mutable
    }

    /**
     * Finds the earliest time at which some auction's stored status falls behind its start or end,
     * so the caller can schedule the next UpdateStatuses; returns null when no auction needs a
     * change.
     */
    private fun getNextStatusChangeTime(currentTime: Long): Long? {
        val times = ArrayList<Long>()
        auctions.forEach { auction ->
            val state = auction.state
            var nextAuctionChangeTime: Long? = null
            if (state != null) {
                when {
                    // A past end only matters while the status is not yet "finished".
                    currentTime >= state.end -> {
                        // end time has passed, but status is not finished yet
                        if (state.status != "finished")
                            nextAuctionChangeTime = state.end
                    }
                    // Between start and end, an "active" status next changes at end, and any other
                    // status is already due at start.
                    currentTime >= state.start -> {
                        nextAuctionChangeTime = if (state.status == "active") {
                            // return end time if status is correct
                            state.end
                        } else {
                            // status has not caught up with the start yet
                            state.start
                        }
                    }
                    else -> {
                        // return start time while waiting for the start
                        if (state.status == "waiting")
                            // Before start, only a "waiting" auction is scheduled, for its start
                            // time.
                            nextAuctionChangeTime = state.start
                    }
                }
            }
            if (nextAuctionChangeTime != null) {
                times.add(nextAuctionChangeTime!!)
            }
        }
        // The smallest candidate wins, e.g. candidates 900 and 1200 give 900; an empty list gives
        // null.
        return times.minOrNull()
    }

}
