/*
 * Drives a web page that takes payment for a premium service and turns the page's navigation into
 * app actions. setInitialData fills the shared model from the page request, and present must run
 * after it because it loads model.url. Each URL the web view is about to open goes through
 * interceptUrlLoading: a close URL returns to the previous page, and the first success URL logs a
 * purchase event and starts polling payment status on a background thread. The polling result is
 * posted back to the main thread, where a success screen chosen by service type or a failure
 * screen is shown.
 */
package ng.jiji.app.pages.premium.webpayment

import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.PaymentStatusResponse
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.bl_entities.premium_services.PremiumParser
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import ng.jiji.bl_entities.premium_services.PremiumServiceType
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.utils.interfaces.Status

class WebPaymentPresenter @Inject constructor(
    view: IView,
    private val model: WebPaymentModel,
    private val domainsProvider: DomainsProvider
): BasePresenter<WebPaymentPresenter.IView>(view) {

    companion object {
        const val ARG_PAYMENT_URL = "ARG_PAYMENT_URL"
    }

    /**
     * Single worker thread created on first use; callSuccessWebPage runs its blocking status
     * polling here so the main thread is not put to sleep.
     */
    val executorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    val premiumService: PremiumServiceItem?
        get() = model.premiumService

    fun setInitialData(request: PageRequest) {
        model.premiumService = PremiumParser.parsePremiumServiceItem(request.params)
        model.url = model.premiumService?.paymentUrl
        model.url = request.getArgument(ARG_PAYMENT_URL)

        try {
            // A missing origin_id reads as 0, the first constant; an origin_id outside the enum's
            // range throws, the catch sets PREMIUM_PACKAGES, and the auction, balance and bid
            // fields after it are left as they were.
            model.origin = PickerOrigin.values()[request.params.optInt("origin_id", 0)]
            model.auctionPercent = request.params.optInt("auction_percent")
            model.balance = request.params.optLong("balance_amount")
            model.bidAmount = BigDecimal(request.params.optLong("bid_amount"))
        } catch (ignored: Exception) {
            model.origin = PickerOrigin.PREMIUM_PACKAGES
        }

        model.targetAdvertId = request.id
    }

    /**
     * Returns true when the app has handled the URL itself and the web view should not load it.
     * Once the first success page has been handled, every URL, close pages included, returns false
     * and loads normally.
     */
    fun interceptUrlLoading(url: String): Boolean {
        when {
            model.isSuccessPageHandled -> {
                // success page was already handled
                return false
            }
            isClosePage(url) -> {
                if (!isFinishing) {
                    view()?.callbacks()?.router?.goBack()
                }
                return true
            }
            model.isSuccessPageHandled.not() && isSuccessPage(url) -> {
                model.isSuccessPageHandled = true
                setPaymentSuccessful()
                callSuccessWebPage(url)
                return true
            }
            else -> return false
        }
    }

    /**
     * With a successUrl the match is by prefix; without one, any URL containing both
     * "/sc/success/" and the HTTPS domain followed by a slash counts, so a page on that domain
     * whose path holds /sc/success/ matches.
     */
    private fun isSuccessPage(url: String): Boolean {
        return model.premiumService?.successUrl?.let {
            url.startsWith(model.premiumService?.successUrl!!)
        } ?: run {
            url.contains("/sc/success/") && url.contains("${domainsProvider.httpsDomain}/")
        }
    }

    /**
     * Without a closeUrl no URL is ever treated as a close page.
     */
    private fun isClosePage(url: String): Boolean {
        return model.premiumService?.closeUrl?.let {
            url.startsWith(model.premiumService?.closeUrl!!)
        } ?: run {
            false
        }
    }

    private fun setPaymentSuccessful() {
        trackPremiumServicePurchase()
    }

    private fun callSuccessWebPage(url: String) {
        if (!isFinishing) {
            view()?.callbacks()?.progressShow(R.string.loading)
        }
        // The poll sleeps between requests, so it runs on the executor, and all view work is
        // posted back through the main looper.
        executorService.execute {
            val orderId = getOrderIdFromQuery(url)
            var statusFromServer: String? = null

            // poll the payment status until the server reports a final result
            if (!orderId.isNullOrEmpty()) {
                var paymentStatus: NetworkResponse<PaymentStatusResponse> = model.getPaymentStatus(orderId)
                // Up to ten rounds after the first request: a not-found status waits 5 seconds and
                // stops, a final "success" or "error" stops at once, anything else waits 2 seconds
                // and asks again, so there are at most 11 requests over about 20 seconds.
                for (i in 0..9) {
                    if (paymentStatus.status == Status.S_NOT_FOUND) {
                        try {
                            Thread.sleep(5000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        break
                    } else if (paymentStatus.isSuccess && paymentStatus.result.status != null) {
                        statusFromServer = paymentStatus.result.status
                        if (statusFromServer == "success" || statusFromServer == "error") {
                            break
                        }
                    }
                    try {
                        Thread.sleep(2000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    paymentStatus = model.getPaymentStatus(orderId)
                }
            }
            // Only an explicit "error" counts as failure: a missing order_id, a not-found order,
            // failed requests or a status still pending when the rounds run out all lead to the
            // success screen.
            val isSuccess = "error" != statusFromServer
            Handler(Looper.getMainLooper()).post {
                try {
                    view()?.callbacks()?.progressHide()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (isSuccess) {
                    handlePaymentSuccessful(orderId)
                } else {
                    view()?.showPaymentFailure(orderId)
                }
            }
        }
    }

    /**
     * Called before the status poll starts, so the purchase event is logged whenever a success URL
     * is seen, whatever the server reports afterwards.
     */
    private fun trackPremiumServicePurchase() {
        when (model.origin) {
            PickerOrigin.RECHARGE_BALANCE -> {
                // advertId.toLong() throws on a non-numeric id; the catch drops the event so the
                // success flow carries on.
                try {
                    val advertId = model.getRechargeBalanceAuctionId()
                    if (advertId != null) {
                        val advertIdLong = advertId.toLong()
                        model.logEvent(Event.AuctionRechargedBalance(advertIdLong))
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
            PickerOrigin.DELIVERY_RECHARGE_BALANCE -> {
                // The label falls back from the payment URL to the service id to the origin name,
                // the same order trackPremiumServiceCheckout uses.
                model.logEvent(
                    Event.RechargeBalance(
                        model.url ?: model.premiumService?.id ?: model.origin.name,
                        model.origin.name.lowercase()
                    )
                )
            }
            else -> {
                model.logEvent(
                    Event.PurchasedPremiumServices(
                        model.url ?: model.premiumService?.id ?: model.origin.name,
                        model.premiumService?.type == PremiumServiceType.TOP,
                        model.origin.name.lowercase(Locale.getDefault())
                    )
                )
                if (model.origin == PickerOrigin.POSTAD) {
                    model.logEvent(SimpleTagEvent("post_ad_premium", "purchase",
                        model.premiumService?.packageId ?: model.origin.name))
                }
            }
        }
    }

    /**
     * Returns null when the URL has no order_id query parameter, and also if parsing throws.
     */
    private fun getOrderIdFromQuery(url: String): String? {
        return try {
            val uri = Uri.parse(url)
            uri.getQueryParameter("order_id")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun handlePaymentSuccessful(orderId: String?) {
        // A service with no type is handled as TOP, and any type not listed here also opens the
        // TOP success page.
        when (model.premiumService?.type ?: PremiumServiceType.TOP) {
            PremiumServiceType.TOP ->
                view()?.openTopPaymentSuccessful(
                   model.premiumService,
                   model.origin,
                   model.targetAdvertId
                )
            PremiumServiceType.BOOST ->
                view()?.openBoostPaymentSuccessful(model.premiumService)
            PremiumServiceType.RECHARGE_BALANCE ->
                view()?.openRechargeBalanceSuccessPage(
                    model.premiumService, model.origin, orderId
                )
            else -> view()?.openTopPaymentSuccessful(
                model.premiumService,
                model.origin,
                model.targetAdvertId
            )
        }
    }

    fun trackPremiumServiceCheckout() {
        model.logEvent(
            Event.InitiatedPremiumServices(
                model.url ?: model.premiumService?.id ?: model.origin.name,
                model.origin.name.lowercase(Locale.getDefault())
            )
        )
    }

    fun present() {
        // Precondition: setInitialData must have left model.url non-null, otherwise the !! throws.
        view()?.loadPaymentPage(model.url!!)
    }

    interface IView: IBasePageView {

        fun loadPaymentPage(url: String)

        fun openRechargeBalanceSuccessPage(
            premiumService: PremiumServiceItem?,
            origin: PickerOrigin,
            orderId: String?
        )

        fun openBoostPaymentSuccessful(premiumService: PremiumServiceItem?)

        fun openTopPaymentSuccessful(
            premiumService: PremiumServiceItem?,
            origin: PickerOrigin,
            targetAdvertId: Int
        )

        fun showPaymentFailure(orderId: String?)
    }
}
