/*
 * Shows a payment web page in a WebView and hands decisions to WebPaymentPresenter through the
 * IView callbacks. On creation the page passes its request to the presenter, sets the title and
 * starts the presenter. The presenter then calls loadPaymentPage, and every URL the WebView tries
 * to open goes through presenter.interceptUrlLoading. The presenter reports the result as a
 * failure or one of the success callbacks, which show a dialog and navigate with history cleared.
 */
package ng.jiji.app.pages.premium.webpayment

import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.managers.DialogManager
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.info.BaseWebPage
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.balance.BalanceFragment
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import ng.jiji.bl_entities.premium_services.PremiumServiceType
import ng.jiji.utils.json.stringOrNull

@AndroidEntryPoint(BaseWebPage::class)
class WebPaymentPage : Hilt_WebPaymentPage(R.layout.fragment_user_buy_web),
        WebPaymentPresenter.IView {

    @Inject
    lateinit var presenter: WebPaymentPresenter

    override val pageName: String get() = "BuyWebview"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindSubviews(view)

        // The request must be non-null here, and it must reach the presenter before getTitle reads
        // presenter.premiumService.
        presenter.setInitialData(request!!)

        topBar()?.setTitle(getTitle())

        presenter.present()
    }

    override fun getTitle(): CharSequence {
        val premiumService = presenter.premiumService
        return if (premiumService == null) {
            getString(R.string.web_payment_page_title)
        } else if (premiumService.type == PremiumServiceType.RECHARGE_BALANCE) {
            getString(R.string.recharge_balance_title)
        } else {
            getString(R.string.web_payment_page_title_tmpl, premiumService.fullTitle)
        }
    }

    override fun loadPaymentPage(url: String) {
        this.url = url
        loadPage()
    }

    /**
     * Each call logs checkout tracking before loading, so two loads log two events.
     */
    override fun loadPage() {
        presenter.trackPremiumServiceCheckout()
        super.loadPage()
    }

    override fun presenter(): WebPaymentPresenter = presenter

    override fun onPageLoaded() {
        super.onPageLoaded()

        // The script only sets the widget's corner radius to zero. Its inline try/catch swallows
        // JavaScript errors, and Kotlin exceptions are only printed.
        if (!isFinishing) {
            try {
                webView?.evaluateJavascript("try{\$.find(\"#solid__modal .solid-widget\")[0].style.setProperty(\"border-radius\", \"0px\");}catch(e){}", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun interceptUrlLoading(url: String): Boolean {
        return presenter.interceptUrlLoading(url)
    }

    override fun showPaymentFailure(orderId: String?) {
        // orderId is ignored here: the error message is shown and the page goes back.
        showInstantMessage(1000, R.string.payment_error)
        back()
    }

    override fun openRechargeBalanceSuccessPage(
            premiumService: PremiumServiceItem?,
            origin: PickerOrigin,
            orderId: String?) {

        // Without callbacks this returns without showing a dialog. The success title and message
        // come from the request params and are null when absent.
        val dialogManager = DialogManager(callbacks ?: return)
        dialogManager.showBalanceRecharged(
                origin,
                request?.params?.stringOrNull("success_title"),
                request?.params?.stringOrNull("success_message")
        )
    }

    override fun openTopPaymentSuccessful(
            premiumService: PremiumServiceItem?,
            origin: PickerOrigin,
            targetAdvertId: Int) {

        // Without callbacks the method returns before any navigation. With a null service the
        // dialog is skipped, but navigation still happens.
        if (premiumService != null) DialogManager(callbacks ?: return).showTopPaymentSuccessful(
                premiumService,
                origin,
                targetAdvertId
        )

        // A positive id opens that advert, for example 42 opens advert 42L. Zero or a negative id
        // opens MyAdsFragment.
        val newRequest = if (targetAdvertId > 0) {
            AdvertFragment.makePageRequest(
                    targetAdvertId.toLong(),
                    "",
                    "DIRECT",
                    0,
                    null)
        } else {
            MyAdsFragment.makePageRequest()
        }
        router?.openWithAnim(
                newRequest,
                NavigationParams.CLEAR_HISTORY()
        )
    }

    override fun openBoostPaymentSuccessful(premiumService: PremiumServiceItem?) {

        // As in the top flow, missing callbacks means no navigation to BalanceFragment either.
        if (premiumService != null) DialogManager(callbacks ?: return).showBoostPaymentSuccessful(
                premiumService
        )

        router?.openWithAnim(
                BalanceFragment.makePageRequest(),
                NavigationParams.CLEAR_HISTORY()
        )
    }
}
