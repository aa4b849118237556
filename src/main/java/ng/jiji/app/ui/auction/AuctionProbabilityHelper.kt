/*
 * Builds the bid probability hint for an auction. prepareProbability chooses which bid to rate
 * from the bid being entered, the user's earlier highest bid and maxBid, or returns the outbid or
 * no-bid message at 0 percent. Otherwise createDataForBid rates the chosen bid against the desired
 * price and the sell scale rules.
 */
package ng.jiji.app.ui.auction

import java.math.BigDecimal

import kotlin.math.roundToInt

import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.ui.auctions.Auction

import timber.log.Timber

class AuctionProbabilityHelper {
    companion object {
        fun prepareProbability(
            currentBidValue: BigDecimal?,
            settings: AuctionSettingsResponse.AuctionBiddingSettings,
            maxBid: Long?,
            price: Auction.DesiredPrice?,
            previousMaxUserBid: BigDecimal? = null
        ): AuctionItem.PlaceBid.ProbabilityData? {
            // Without a sell scale there is nothing to rate, so the result is null.
            val sellScale = settings.sellScale ?: return null
            Timber.e("${hasPreviousBiggerBid(currentBidValue, previousMaxUserBid)}, maxBid$maxBid, ${previousMaxUserBid?.toLong() ?: 0}, ${maxBid == null || maxBid <= previousMaxUserBid?.toLong() ?: 0} ")
            return if (hasPreviousBiggerBid(currentBidValue, previousMaxUserBid)) {
                // Example: earlier bid 500 with maxBid 600 gives outbid; maxBid 500 or null rates
                // the 500.
                if (maxBid != null && maxBid > previousMaxUserBid?.toLong() ?: 0)
                    AuctionItem.PlaceBid.ProbabilityData(
                        0,
                        sellScale.outbid.msg,
                        null
                    )
                else {
                    // Not null here, since hasPreviousBiggerBid is true only when an earlier bid
                    // exists.
                    previousMaxUserBid!!.createDataForBid(price, sellScale)
                }
            } else {
                if (currentBidValue == null)
                    AuctionItem.PlaceBid.ProbabilityData(
                        0,
                        sellScale.noBid.msg,
                        null
                    )
                else {
                    // Compared in whole units after truncation, with a null maxBid taken as 0.
                    if (currentBidValue.toLong() < (maxBid ?: 0))
                        AuctionItem.PlaceBid.ProbabilityData(
                            0,
                            sellScale.outbid.msg,
                            null
                        )
                    else
                        currentBidValue.createDataForBid(price, sellScale)
                }
            }
        }

        /**
         * True when an earlier bid exists and either nothing is being entered or the earlier bid
         * is larger, both truncated to whole units.
         */
        private fun hasPreviousBiggerBid(
            currentBidValue: BigDecimal?,
            previousMaxUserBid: BigDecimal?
        ) =
            currentBidValue == null && previousMaxUserBid != null
                    || (previousMaxUserBid != null && previousMaxUserBid.toLong() > (currentBidValue?.toLong()
                ?: 0))

        private fun BigDecimal.createDataForBid(
            price: Auction.DesiredPrice?,
            sellScale: AuctionSettingsResponse.AuctionBiddingSettings.SellScale
        ): AuctionItem.PlaceBid.ProbabilityData {
            // Ratio of bid to desired price, capped at 1. With no price the divisor is 0.0, giving
            // Infinity (capped to 1) or NaN for a zero bid (taken as 0); e.g. 750 / 1000 gives 0.75,
            // shown as 75.
            val percent = toDouble().div(price?.value?.toDouble() ?: 0.0).let {
                if (it.isNaN()) 0.0 else if (it > 1) 1.0 else it
            }
            // Null for an empty rule list; the fallback of 0 then sends any non-negative percent
            // to the rule lookup.
            val minBidProbability = sellScale.rules.map { it.min }.minOrNull()
            return if (percent < (minBidProbability ?: 0.0)) {
                val percentVal = (percent * 100).roundToInt()
                val rule = sellScale.noBid
                // below the lowest rule: use the colour of the lowest rule
                val color = sellScale.rules.minByOrNull { it.min }?.color
                AuctionItem.PlaceBid.ProbabilityData(percentVal, rule.msg, color)
            } else {
                // Picks the first rule whose range holds the percent, with min inclusive and max
                // exclusive; an open max counts as 1.1 so a capped 1.0 still matches. Example:
                // rules 0–0.5 and 0.5–open with 0.75 pick the second. With no match, message and
                // colour are null.
                val rule = sellScale.rules.find { percent >= it.min && percent < (it.max ?: 1.1) }
                AuctionItem.PlaceBid.ProbabilityData(
                    (percent * 100).roundToInt(),
                    rule?.msg,
                    rule?.color
                )
            }

        }
    }
}
