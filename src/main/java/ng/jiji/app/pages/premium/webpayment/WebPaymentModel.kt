/*
 * Keeps the mutable state of one web payment and passes payment status lookups and analytics
 * events to injected services. The fields start at their defaults here and are changed only by
 * callers. getRechargeBalanceAuctionId reads the stored auction prefs to choose an id.
 */
package ng.jiji.app.pages.premium.webpayment

import java.math.BigDecimal

import javax.inject.Inject

import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.PaymentStatusResponse
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.ui.auctions.AuctionPrefs
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import ng.jiji.networking.base.NetworkResponse

class WebPaymentModel @Inject constructor(
        private val api: Api,
        private val eventLogger: IEventsLogger,
        private val prefs: AuctionPrefs
) {

    var url: String? = null
    var origin = PickerOrigin.PREMIUM_PACKAGES
    var premiumService: PremiumServiceItem? = null
    var targetAdvertId: Int = 0
    var bidAmount: BigDecimal? = null
    var auctionPercent: Int = 100
    var balance: Long? = null
    /**
     * Starts false and nothing in this class sets it, so only outside code marks the success page
     * as handled.
     */
    var isSuccessPageHandled: Boolean = false

    fun getPaymentStatus(orderId: String): NetworkResponse<PaymentStatusResponse> {
        return api.getPaymentStatus(orderId, PaymentStatusResponse::class.java)
    }

    fun logEvent(event: Event) {
        eventLogger.log(event)
    }

    // Auction id takes precedence; falls back to the lot bid id
    fun getRechargeBalanceAuctionId(): Long? {
        val auction = prefs.auction
        if (auction != null) {
            return auction.id
        }
        // Returns null when neither an auction nor a lot bid is stored.
        return prefs.lotBid?.id
    }
}
