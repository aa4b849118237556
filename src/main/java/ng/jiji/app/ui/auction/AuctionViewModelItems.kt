/*
 * Assembles the auction screen's list of items from bid state, bidding settings, advert details
 * and auction state, then publishes it into the view model's UI state. Besides its arguments it
 * reads view model fields such as the current bid value, the media and damage photo positions, the
 * bid error and the expand flags, so it must run again after any of them change. Items go in a
 * fixed order: main info, status, bid form, bid list, market price, attributes, similar-ads
 * subscription, the generic feature groups, then the comment, damage-photo and damage-info
 * sections.
 */
package ng.jiji.app.ui.auction

import kotlinx.coroutines.flow.update

import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AuctionDetails
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.ui.advert.MediaItem
import ng.jiji.app.ui.auctions.Auction

internal fun AuctionViewModel.buildItems(
    bids: AuctionLotStateApiResponse.BidsInfo,
    auctionSettings: AuctionSettingsResponse.AuctionBiddingSettings,
    advert: AuctionDetails,
    state: Auction.State
) {
    val items = mutableListOf<AuctionItem>()

    // Highest of the user's own bids, or null when they have none; own bids of 500 and 700 give
    // 700. It is passed to the probability helper as the previous maximum.
    val userCurrentBid: Long? = bids
        .items
        .filter { it.my }
        .maxByOrNull { it.amount.toLong() }?.amount?.toLong()

    val data = AuctionProbabilityHelper.prepareProbability(
        currentBidValue = currentBitValue,
        settings = auctionSettings,
        maxBid = bids.maxBid,
        price = advert.price,
        previousMaxUserBid = userCurrentBid?.toBigDecimal()
    )

    items.add(
        AuctionItem.MainInfo(
            ad = advert,
            mediaItems = advert.photos.map { MediaItem.Image(it.id, it.url) },
            previewItems = advert.photos.mapIndexed { index, item ->
                PreviewItem(item.url, index == mediaPosition)
            },
            mediaPosition = mediaPosition
        )
    )

    val subscribed = advert.isSubscribed ?: false
    items.add(
        AuctionItem.Status(
            advert,
            state,
            bids,
            timeExtended,
            subscribed
        )
    )
    // Every row but the last draws a splitter: three bids give true, true, false.
    val bidsItems = bids
        .items
        .mapIndexed { index, bid ->
            AuctionItem.BidItem(
                bid = bid,
                showSplitter = index < bids.items.size - 1
            )
        }
    // The bid form shows only while the auction is active, while the bid history also stays for
    // finished auctions.
    if (state.status == "active") {
        items.add(
            AuctionItem.PlaceBid(
                advert,
                bids,
                auctionSettings,
                bidError,
                data
            )
        )
    }
    if (state.status == "active" || state.status == "finished") {
        items.add(
            AuctionItem.Bids(
                state,
                bids,
                bidsItems,
                showBids
            )
        )
    }
    // A missing speed becomes 0 and is kept only when the flag is on and the auction is active or
    // waiting; otherwise it is null. So with the flag on in those states the market price item is
    // always added, even without a valuation.
    val avgSpeedOfSale = (advert.avgSpeedOfSale ?: 0).takeIf {
        Flags.isActive("app_21246") && (state.status == "active" || state.status == "waiting")
    }
    if (advert.priceValuation != null || avgSpeedOfSale != null) {
        val marketPrice = AuctionItem.MarketPrice(
            priceValuation = advert.priceValuation,
            avgSpeedOfSale = avgSpeedOfSale
        )
        items.add(marketPrice)
    }
    val characteristics = advert.attrs.map(AuctionItem::AttributeItem)
    items.add(
        AuctionItem.Attributes(characteristics)
    )
    val subscribedToSimilars = advert.isSubscribedToSimilars ?: false
    items.add(
        AuctionItem.SubscribeSimilar(
            guid = advert.guid,
            ad = advert,
            subscribed = subscribedToSimilars
        )
    )

    val feats = mutableListOf<AuctionItem>() //items appended after the feature groups

    val otherGroups = mutableListOf<AdFeatureGroup>()
    advert.features.forEach { group ->
        when (group.style) {
            "comments" -> {
                // Comment entries with neither values nor images are dropped, and the whole
                // section is skipped when none remain.
                val groups = group.items
                    ?.filter { !(it.values.isNullOrEmpty() && it.images.isNullOrEmpty()) }
                if (!groups.isNullOrEmpty()) {
                    val comments = groups.map { item ->
                        AuctionItem.CommentsFeatureItem(item)
                    }
                    feats.add(
                        AuctionItem.CommentsFeature(comments, group.title, false)
                    )
                }
            }
            "photos" -> {
                // Images from all entries are joined into one list; their ids are their positions
                // in it, and damagePhotoPosition marks the selected preview.
                val damages = group.items
                    ?.flatMap { it.images ?: emptyList() }
                if (!damages.isNullOrEmpty()) {
                    val photos = damages
                        .mapIndexed { index, photo ->
                            MediaItem.Image(index.toLong(), photo.url)
                        }
                    val previews = damages
                        .mapIndexed { index, photo ->
                            PreviewItem(photo.url, index == damagePhotoPosition)
                        }
                    feats.add(
                        AuctionItem.Damages(group.title, photos, previews, damagePhotoPosition, showDamages)
                    )
                }
            }
            else -> {
                // Remaining styles are kept only when they have items, so the index given below
                // counts kept groups only.
                if (!group.items.isNullOrEmpty()) {
                    otherGroups.add(group)
                }
            }
        }
    }

    // The damage info item is appended whether or not any comment or damage section was built.
    feats.add(AuctionItem.DamagesInfo(showDamagesInfoDescription))

    val featureGroups = otherGroups.mapIndexed { index, group ->
        val groups = group.items?.map { groupItem ->
            AuctionItem.FeatureItem(groupItem)
        } ?: listOf()
        AuctionItem.FeatureGroupItem(group, groups, index, false)
    }
    items.add(
        AuctionItem.FeatureGroup(featureGroups, false)
    )
    items.addAll(feats)

    // The new list replaces the previous items wholesale.
    _uiState.update {
        it.copy(
            items = items
        )
    }
}
