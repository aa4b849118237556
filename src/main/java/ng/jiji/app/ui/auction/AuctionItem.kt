/*
 * Models each row of the auction detail list as a sealed family of Item entries, each wrapping the
 * data that one row needs. Every subclass reports its row type as its own layout resource, so the
 * layout serves as the view type and each subclass maps to one layout. Each subclass also answers
 * idSameAs, which decides whether two items are the same row. contentSameAs, which defaults to
 * data equality, decides whether that row's contents changed. Several subclasses hold var fields
 * such as expansion flags and positions. In the data classes these fields take part in equality,
 * so changing them changes how comparisons come out.
 */
package ng.jiji.app.ui.auction

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdFeature
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AuctionDetails
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.ui.advert.MediaItem
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.base.adapter.Item

/**
 * This default uses equals, which for the data-class subclasses compares every constructor
 * property, including the var ones.
 */
sealed class AuctionItem: Item {
    override fun contentSameAs(other: Item): Boolean = other == this

    data class AttributeItem(
        val attr: AuctionDetails.Attribute
    ): AuctionItem() {
        /**
         * Attributes with the same name count as the same row even if their values differ, and the
         * value change then shows up through contentSameAs.
         */
        override fun idSameAs(other: Item): Boolean
                = other is AttributeItem && other.attr.name == attr.name
        override val type: Int get() = layout
        companion object {
            /**
             * The layout is kept in a private companion value, so the type getter returns the same
             * resource for every instance.
             */
            private val layout = R.layout.item_auction_attr
        }
    }

    data class Attributes(
        val attrs: List<AttributeItem>
    ): AuctionItem() {
        /**
         * Identity is by class alone, so any two Attributes count as the same row. The same holds
         * for MarketPrice, PlaceBid, Bids, Status, CommentsFeature, DamagesInfo and
         * SubscribeSimilar.
         */
        override fun idSameAs(other: Item): Boolean = other is Attributes
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_attrs
        }
    }

    data class MarketPrice(
        val priceValuation: AuctionDetails.PriceValuation?,
        val avgSpeedOfSale: Int?
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is MarketPrice
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_market_price
        }
    }

    data class MainInfo(
        val ad: AuctionDetails,
        val mediaItems: List<MediaItem>,
        val previewItems: List<PreviewItem>,
        var mediaPosition: Int = 0
    ): AuctionItem() {
        /**
         * Any two MainInfo items report equal content, so whether this row is treated as changed
         * rests on idSameAs alone.
         */
        override fun contentSameAs(other: Item): Boolean = other is MainInfo
        /**
         * Identity includes mediaPosition: the same ad at position 0 and at position 2 gives
         * false, so paging through the media makes it a different row.
         */
        override fun idSameAs(other: Item): Boolean = (other is MainInfo
                && ad == other.ad
                && mediaPosition == other.mediaPosition)
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_main_info
        }
    }

    data class PlaceBid(
        val ad: AuctionDetails,
        val bidders: AuctionLotStateApiResponse.BidsInfo,
        val settings: AuctionSettingsResponse.AuctionBiddingSettings,
        val bidError: String?,
        var probabilityData: ProbabilityData? = null
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is PlaceBid
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_place_bid
        }

        /**
         * PlaceBid holds this in a var that defaults to null, so the bid row can be built first
         * and given the data later; setting it changes the PlaceBid's equality.
         */
        data class ProbabilityData(
            val percent: Int,
            val text: String?,
            val color: String?
        )
    }

    /**
     * showBids is a mutable flag that is part of equals, so two Bids with equal lists but
     * different flags stay the same row yet differ in content.
     */
    data class Bids(
        val state: Auction.State,
        val bidsInfo: AuctionLotStateApiResponse.BidsInfo,
        val bidItems: List<BidItem>,
        var showBids: Boolean
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is Bids
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_bids
        }
    }

    data class BidItem(
        val bid: AuctionLotStateApiResponse.BidsInfo.Bid,
        val showSplitter: Boolean
    ): AuctionItem() {
        /**
         * Identity is full equality of the wrapped bid, so any change in the bid's fields makes it
         * a new row rather than an updated one.
         */
        override fun idSameAs(other: Item): Boolean = (other is BidItem
                && other.bid == bid)
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_bids_bid
        }
    }

    data class Status(
        val ad: AuctionDetails,
        val state: Auction.State,
        val bidders: AuctionLotStateApiResponse.BidsInfo,
        val timeExtended: Boolean,
        val isSubscribed: Boolean
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is Status
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_status
        }
    }

    data class CommentsFeature(
        val comments: List<CommentsFeatureItem>,
        val title: String,
        var isExpanded: Boolean = false
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is CommentsFeature
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_comments
        }
    }

    data class CommentsFeatureItem(
        val feature: AdFeature,
        val showSplitter: Boolean = false
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean
                = other is FeatureItem && other.feature.name == feature.name
        override fun contentSameAs(other: Item): Boolean = this == other
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_feature_comment
        }
    }

    data class FeatureItem(
        val feature: AdFeature,
        val showSplitter: Boolean = false
    ): AuctionItem() {
        /**
         * Rows are matched by feature name, while showSplitter and the rest of the feature affect
         * only content.
         */
        override fun idSameAs(other: Item): Boolean
                = other is FeatureItem && other.feature.name == feature.name
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_feature
        }
    }

    data class FeatureGroupItem(
        val group: AdFeatureGroup,
        val features: List<FeatureItem>,
        val itemIndex: Int,
        var isExpanded: Boolean
    ): AuctionItem() {
        /**
         * Matching needs both the group title and itemIndex, so two groups with the same title at
         * indices 0 and 1 stay distinct rows.
         */
        override fun idSameAs(other: Item): Boolean
                = (other is FeatureGroupItem
                && other.group.title == group.title
                && other.itemIndex == itemIndex)
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_feature_group
        }
    }

    data class FeatureGroup(
        val features: List<FeatureGroupItem>,
        var isExpanded: Boolean = false
    ): AuctionItem() {
        /**
         * Identity compares the whole features list, and each FeatureGroupItem's equality includes
         * its isExpanded flag, so expanding one inner group makes the outer FeatureGroup count as
         * a different row.
         */
        override fun idSameAs(other: Item): Boolean
                = other is FeatureGroup && other.features == features
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_features
        }
    }

    /**
     * This is not a data class, so equals falls back to reference identity. The contentSameAs
     * override below keeps a fresh instance from counting as changed content.
     */
    class DamagesInfo(
        var showDamagesInfoDescription: Boolean = false
    ): AuctionItem() {
        override fun idSameAs(other: Item): Boolean = other is DamagesInfo
        /**
         * Any two DamagesInfo report equal content, so flipping showDamagesInfoDescription alone
         * does not mark the row as changed.
         */
        override fun contentSameAs(other: Item): Boolean = true
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_damages_info
        }
    }

    data class Damages(
        val title: String,
        val mediaItems: List<MediaItem>,
        val previewItems: List<PreviewItem>,
        var photoPosition: Int,
        var isExpanded: Boolean = false
    ): AuctionItem() {
        /**
         * As with MainInfo, content is equal for any two Damages, so the outcome rests on
         * idSameAs.
         */
        override fun contentSameAs(other: Item): Boolean = other is Damages
        /**
         * Identity includes isExpanded and photoPosition, so expanding the row or paging its
         * photos gives false and a distinct row; the title is not compared.
         */
        override fun idSameAs(other: Item): Boolean = (other is Damages
                && mediaItems == other.mediaItems
                && isExpanded == other.isExpanded
                && photoPosition == other.photoPosition)
        override val type: Int get() = layout
        companion object {
            private val layout = R.layout.item_auction_damages
        }
    }

    data class SubscribeSimilar(
        val guid: String,
        val ad: AuctionDetails,
        val subscribed: Boolean,
    ): AuctionItem() {
        /**
         * A change in subscribed shows up only as changed content, since identity is by class
         * alone.
         */
        override fun idSameAs(other: Item): Boolean = other is SubscribeSimilar
        override val type: Int get() = layout

        companion object {
            private val layout = R.layout.item_auction_subscribe_similar
        }
    }
}
