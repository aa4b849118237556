/*
 * Defines the row models for the auctions list. Each variant pairs a layout resource, used as its
 * view type, with idSameAs and contentSameAs checks for comparing rows across list updates. Tabs,
 * QuickFilters, both empty states and NotifyMe match any other instance of their own class, so
 * each is tracked as one row whatever its fields hold. Content equality is the data class equals
 * over all constructor fields.
 */
package ng.jiji.app.ui.auctions.adapter

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.model.Text
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.base.adapter.Item

sealed interface AuctionsItem : Item {

    data class Tabs(val tabs: List<Tab>, val show: Boolean) : AuctionsItem {
        override fun idSameAs(other: Item) = other is Tabs
        override fun contentSameAs(other: Item) = this == other
        override val type = R.layout.item_auctions_tabs
    }

    data class Tab(
        val tab: AuctionTab,
        val selected: Boolean,
        val enabled: Boolean
    ) : AuctionsItem {
        /**
         * Identity is tab.value, so a change to selected or enabled updates the existing row
         * rather than adding one. Two tabs with equal values would count as the same row.
         */
        override fun idSameAs(other: Item) = other is Tab && other.tab.value == tab.value
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_tabs_item
    }

    data class QuickFilters(val filters: List<QuickFilter>) : AuctionsItem {
        override fun idSameAs(other: Item) = other is QuickFilters
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_filters
    }

    data class QuickFilter(
        val name: String,
        val label: Text,
        val value: Text? = null,
        val iconRes: Int? = null,
    ) : AuctionsItem {
        /**
         * Rows match by name alone, so a new label, value or icon only rebinds the filter.
         */
        override fun idSameAs(other: Item) = other is QuickFilter && other.name == name
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_filter
    }

    data class AuctionFull(
        val auction: Auction,
        val extended: Boolean,
        var showHintNotifyMe: Boolean = false,
    ) : AuctionsItem {
        /**
         * Matched by auction guid, so toggling extended keeps the row. An AuctionCompact with the
         * same guid is still a different row because the class check fails first.
         */
        override fun idSameAs(other: Item) = other is AuctionFull && other.auction.guid == auction.guid
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auction_full
    }

    data class AuctionCompact(
        val auction: Auction
    ) : AuctionsItem {
        override fun idSameAs(other: Item) = other is AuctionCompact && other.auction.guid == auction.guid
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auction_finished
    }

    /**
     * A different query text still counts as the same row and only rebinds.
     */
    data class EmptySearchForQuery(val query: String) : AuctionsItem {
        override fun idSameAs(other: Item) = other is EmptySearchForQuery
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_empty_search
    }

    data class EmptySearchForFilters(
        val subscriptionId: Long?,
        val canUnsubscribe: Boolean,
    ) : AuctionsItem {
        override fun idSameAs(other: Item) = other is EmptySearchForFilters
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_empty_filters
    }

    data class NotifyMe(
        val extraPaddingTop: Boolean,
        val title: Int = R.string.auction_notify_me_title,
        val text: Int = R.string.auction_notify_me_subtitle,
    ) : AuctionsItem {
        override fun idSameAs(other: Item) = other is NotifyMe
        override fun contentSameAs(other: Item) = other == this
        override val type = R.layout.item_auctions_notify_me
    }

}
