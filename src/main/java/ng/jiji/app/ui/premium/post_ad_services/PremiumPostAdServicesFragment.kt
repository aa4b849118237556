/*
 * Shows a list of premium services for a posted ad and turns view-model events into dialogs and
 * navigation. Row actions flow to the view model, and its uiState LiveData feeds rows back to the
 * adapter, so the fragment keeps no list state. Events lead to a pay-online-or-cash dialog, a web
 * payment page, a cash-payment page or the My Ads screen.
 */
package ng.jiji.app.ui.premium.post_ad_services

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.Package
import ng.jiji.app.databinding.DialogBottomPayWithCashBinding
import ng.jiji.app.databinding.FragmentPremiumServicesPostAdBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.balance.BalanceViewModel
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.payment.PaymentFragment
import ng.jiji.app.ui.premium.services.PremiumServicesViewModel
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import javax.inject.Inject

@AndroidEntryPoint(BaseViewModelFragment::class)
class PremiumPostAdServicesFragment :
        Hilt_PremiumPostAdServicesFragment<PremiumPostAdServicesViewModel>(R.layout.fragment_premium_services_post_ad),
        ILeavePageHandler {
    @Inject
    lateinit var gsonProvider: GsonProvider
    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or by the class name when
     * there is none, so fragments opened with the same tag share one instance and its state.
     */
    override val viewModel: PremiumPostAdServicesViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(
            request?.viewModelTag ?: PremiumPostAdServicesViewModel::class.java.canonicalName!!,
            PremiumPostAdServicesViewModel::class.java
        )
    }
    val binding: FragmentPremiumServicesPostAdBinding by FragmentViewBindingProperty(
        FragmentPremiumServicesPostAdBinding::bind
    )
    override fun isStatusBarLightTheme(): Boolean = false
    override val pageName: String
        get() = "RecommendedPremiumServices"
    override fun getStatusBarColorRes(): Int = R.color.neutral80

    override fun onInitView(view: View) {
        binding.rvList.run {
            // Row actions are passed unchanged to viewModel.onAction, which decides the reaction.
            adapter = PremiumPostAdServicesAdapter(requireContext(), OnActionListener {
                    action ->
                viewModel.onAction(action)
            })
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observed with the view lifecycle owner so updates stop with the view; the cast relies on
        // the adapter installed in onInitView.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val adapter: PremiumPostAdServicesAdapter = binding.rvList.adapter as PremiumPostAdServicesAdapter
            adapter.submitList(uiState.items)
        }
    }

    /**
     * The boolean from onBackClick is returned unchanged, so the view model decides how back is
     * handled.
     */
    override fun requestLeavePage(): Boolean {
        return viewModel.onBackClick()
    }

    /**
     * Events of any other class are ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is PremiumServicesViewModel.ShowChoosePaymentMethodDialog) {
            showChoosePaymentMethodDialog()
        } else if (event is PremiumPostAdServicesViewModel.ShowPaymentFragment) {
            // The URL depends on whether bonus balance is used, and the package goes to
            // PaymentFragment as a Gson JSON string.
            val paymentUrl = event.pck.getPaymentUrl(event.useBonusBalance)
            val pkgJson = event.pck?.let { gsonProvider.gson.toJson(it, Package::class.java) } ?: ""
            val paymentFragmentPageRequest = PaymentFragment.makePageRequest(
                pkgJson,
                paymentUrl,
                getString(R.string.web_payment_page_title_tmpl, event.pck.fullTitle)
            )
            router?.openWithAnim(paymentFragmentPageRequest, NavigationParams.PUSH_REPLACE())
        } else if (event is PremiumServicesViewModel.OpenMakePayCash) {
            router?.openWithAnim(event.pageRequest, NavigationParams.REPLACE())
        } else if (event is BalanceViewModel.ShowMyAdsFragment) {
            router?.openWithAnim(MyAdsFragment.makePageRequest(event.tab), NavigationParams.CLEAR_HISTORY())
        }
    }

    /**
     * Each button reports the choice to the view model and then dismisses, while the close icon
     * dismisses without telling the view model.
     */
    private fun showChoosePaymentMethodDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pay_with_cash, true)
                .withBinding(DialogBottomPayWithCashBinding::bind) { binding, dialog ->
                    binding.ivClose.setOnClick { dialog.dismiss() }
                    // The label is read from the app config prefs, which are given the bundled
                    // string resource.
                    binding.bOnline.setText(
                            JijiApp.app().configProvider.prefs.getPayOnlineButtonTitle(
                                    getString(R.string.dialog_pay_with_cash_button_pay_online)
                            )
                    )
                    binding.bOnline.setOnClick {
                        viewModel.onPayOnlineClick()
                        dialog.dismiss()
                    }
                    binding.bInvoice.setOnClick {
                        viewModel.onPayWithCashClick()
                        dialog.dismiss()
                    }
                }
                .show()
    }

    companion object {
        /**
         * Every argument is stored as a string, so advertId is converted with toString and
         * packages arrive as JSON; redirectRequest becomes extra data only when given.
         */
        fun makePageRequest(
                advertId: Long,
                title: String,
                subtitle: String,
                jsonPackages: String,
                redirectRequest: PageRequest? = null
        ): PageRequest {
            return PageRequest(R.layout.fragment_premium_services_post_ad).apply {
                addArgument("ARG_ADVERT_ID", advertId.toString())
                addArgument("ARG_TITLE", title)
                addArgument("ARG_SUBTITLE", subtitle)
                addArgument("ARG_PACKAGES", jsonPackages)
                redirectRequest?.let { setExtraData(it) }
            }
        }
    }
}
