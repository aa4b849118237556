/*
 * Shows the pro sales campaign screen: a status label, a pause card and a list of blocks drawn by
 * ProSalesItemsAdapter. Taps on the list, buttons and dialogs go to a ProSalesViewModel held at
 * activity scope. The view model answers with uiState updates and one-shot events, and onEvent
 * turns each event into a bottom dialog, the period picker or a page opened with open. Results
 * from the steps page, the balance recharge page and the period picker come back through fragment
 * result listeners set in onViewCreated, and are passed on to the view model.
 */
package ng.jiji.app.ui.pro_sales

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProSalesResponse
import ng.jiji.app.databinding.FragmentProSalesBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.faq.FaqFragment
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsFragment
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidFragment
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetFragment
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsFragment
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.withButtons
import ng.jiji.utils.ext.fromHtml

/**
 * R.layout.fragment_pro_sales serves both as the content layout passed to the superclass and as
 * the page id built in makePageRequest.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesFragment :
    Hilt_ProSalesFragment<ProSalesViewModel>(R.layout.fragment_pro_sales) {

    companion object {
        /**
         * Request key used both by SingleSelectDialog.show in onEvent and by the
         * childFragmentManager listener in initResults. The picked period only arrives when both
         * sides use this same key.
         */
        const val SELECT_PERIOD_DIALOG = "SELECT_PERIOD_DIALOG"

        fun makePageRequest() = PageRequest(R.layout.fragment_pro_sales)
    }

    /**
     * The view model lives in the activity's store under a tag, so fragments using the same tag
     * share one instance, and it outlives this fragment's view. With no request tag, the class's
     * canonical name is the key. Because the lookup is lazy, request is read at first use rather
     * than at construction.
     */
    override val viewModel: ProSalesViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: ProSalesViewModel::class.java.canonicalName!!,
            ProSalesViewModel::class.java
        ]
    }

    val binding by FragmentViewBindingProperty(FragmentProSalesBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.pro_sales)

    override fun showSupportButton() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listeners are registered once the view exists. The view model is reached lazily
        // inside them only when a result actually arrives.
        initResults()
    }

    private fun initResults() {
        // The period picker is shown on childFragmentManager, so its result must be listened for
        // on that manager rather than on the parent manager used by the listeners below.
        childFragmentManager.setFragmentResultListener(
            SELECT_PERIOD_DIALOG,
            this
        ) { _, bundle ->
            val selectedId = bundle.getString("RESULT_SELECTED_ID")
            // A bundle without an id still calls the view model, passing an empty string instead
            // of skipping the call.
            viewModel.onPeriodSelected(selectedId ?: "")
        }

        // Any result left under these two keys is thrown away each time the view is created, so a
        // stale result is not delivered later. No listener is registered for these keys here.
        clearFragmentResult("PRO_SALES_BID_FRAGMENT")
        clearFragmentResult("PRO_SALES_DAILY_BUDGET_FRAGMENT")

        // A missing flag counts as failure.
        setFragmentResultListener("PRO_SALES_STEPS_FRAGMENT") { _, result ->
            val success = result.getBoolean("RESULT_SUCCESS", false)
            viewModel.onStepsResult(success)
        }

        // Results from the page opened by ShowRechargeBalanceFragment arrive under this key.
        setFragmentResultListener("RechargeBalanceViewModel") { _, result ->
            // a non-positive amount means nothing was recharged
            val rechargeAmount = result.getLong("RESULT_RECHARGE_AMOUNT", 0L)
                .takeIf { it > 0L }
            // For example, 500 is passed as 500, while 0, -10 or a missing amount become null.
            viewModel.onBalanceRecharged(rechargeAmount)
        }
    }

    override fun onInitView(view: View) {
        // The card is hidden at once on click. The uiState observer sets its visibility again on
        // the next emission, showing it while the status is still "active".
        binding.cvPause.setOnClick {
            viewModel.onPauseClick()
            binding.cvPause.visibility = View.GONE
        }

        binding.rvBlocks.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            // Every list action is forwarded unchanged to the view model.
            this.adapter = ProSalesItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is only touched while the view exists.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.tvStatus.apply {
                // A null status or an empty label hides the text view.
                isVisible = !uiState.campaignStatus?.label.isNullOrEmpty()
                text = uiState.campaignStatus?.label
            }
            // Only the exact value "active" gets the primary colour; any other value, or null,
            // uses the secondary text colour.
            if (uiState.campaignStatus?.value == "active") {
                binding.tvStatus.setTextColor(requireContext().getColorCompat(R.color.primary50))
            } else {
                binding.tvStatus.setTextColor(requireContext().getColorCompat(R.color.text_secondary))
            }

            // Same rule as the colour: the pause card shows only for an "active" campaign.
            binding.cvPause.isVisible = uiState.campaignStatus?.value == "active"

            // The cast relies on onInitView having set a ProSalesItemsAdapter on rvBlocks before
            // the first emission.
            val adapter = binding.rvBlocks.adapter as ProSalesItemsAdapter
            adapter.submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Events are matched in order, and any event type not listed here is ignored.
        if (event is ProSalesViewModel.ShowSelectPeriodDialog) {
            SingleSelectDialog.show(
                fragmentManager = childFragmentManager,
                fieldName = "",
                title = getString(R.string.pro_sales_select_period),
                items = event.items,
                requestKey = SELECT_PERIOD_DIALOG,
            )

        } else if (event is ProSalesViewModel.ShowNoAdsDialog) {
            showNoAdsDialog(title = event.title, body = event.body)

        } else if (event is ProSalesViewModel.ShowNeedRechargeBalanceDialog) {
            showNeedRechargeBalanceDialog(html = event.html)

        } else if (event is ProSalesViewModel.ShowNeedEnableFeedbackDialog) {
            showNeedEnableFeedbackDialog(title = event.title, body = event.body)

        } else if (event is ProSalesViewModel.ShowAdsEnablePromotionDialog) {
            showAdsEnablePromotionDialog(event.content)

        } else if (event is ProSalesViewModel.ShowRechargeBalanceFragment) {
            // The account is fixed to "cpc_campaign". The recharge result comes back through the
            // "RechargeBalanceViewModel" listener in initResults.
            open(
                RechargeBalanceFragment.makePageRequest(
                    origin = event.origin,
                    account = "cpc_campaign"
                )
            )

        } else if (event is ProSalesViewModel.ShowProSalesStepsFragment) {
            // Its outcome comes back as RESULT_SUCCESS under "PRO_SALES_STEPS_FRAGMENT".
            open(ProSalesStepsFragment.makePageRequest())

        } else if (event is ProSalesViewModel.ShowProSalesAdsFragment) {
            open(ProSalesAdsFragment.makePageRequest())

        } else if (event is ProSalesViewModel.ShowProSalesDailyBudgetFragment) {
            open(ProSalesDailyBudgetFragment.makePageRequest(false))

        } else if (event is ProSalesViewModel.ShowProSalesBidFragment) {
            open(ProSalesBidFragment.makePageRequest())

        } else if (event is ProSalesViewModel.ShowFaqFragment) {
            open(FaqFragment.makePageRequest(event.faqId))
        }
    }

    private fun showNoAdsDialog(title: String, body: String) {
        // Title and body views are hidden when their text is empty, so an empty field leaves no
        // blank gap in the dialog.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_no_ads, true)
            .setupView(R.id.tvTitle, TextView::class.java) { v ->
                v.text = title
                v.isVisible = title.isNotEmpty()
            }
            .setupView(R.id.tvBody, TextView::class.java) { v ->
                v.text = body
                v.isVisible = body.isNotEmpty()
            }
            .withButtons(R.id.ivClose, R.id.bShow) {

            }
            .show()
    }

    private fun showNeedRechargeBalanceDialog(html: String) {
        // The HTML text is rendered with fromHtml, and the main button label is set from resources
        // rather than from the layout.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_recharge_balance, true)
            .setupView(R.id.pro_sales_how_much_tv_html, TextView::class.java) {
                it.text = html.fromHtml()
            }
            .setupView(R.id.pro_sales_how_much_b_show, MaterialButton::class.java) { btn ->
                btn.text = getString(R.string.recharge_balance_title)
            }
            .withButtons(
                R.id.pro_sales_how_much_iv_close,
                R.id.pro_sales_how_much_b_show,
                R.id.pro_sales_how_much_b_not_now
            ) {
                // Only the show button reaches the view model; the close and not-now buttons make
                // no view model call.
                if (it.id == R.id.pro_sales_how_much_b_show) {
                    viewModel.onRechargeBalanceClick()
                }
            }
            .show()
    }

    private fun showNeedEnableFeedbackDialog(title: String, body: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_need_enable_feedback, true)
            .setupView(R.id.tvTitle, TextView::class.java) { v ->
                v.text = title
                v.isVisible = title.isNotEmpty()
            }
            .setupView(R.id.tvBody, TextView::class.java) { v ->
                v.text = body
                v.isVisible = body.isNotEmpty()
            }
            .withButtons(R.id.ivClose, R.id.bActivate, R.id.bNotNow) {
                // Only bActivate calls the view model; ivClose and bNotNow make no call.
                if (it.id == R.id.bActivate) {
                    viewModel.onEnableFeedbackClick()
                }
            }
            .show()
    }

    private fun showAdsEnablePromotionDialog(content: ProSalesResponse.Result.Block.Action.Content) {
        // Title, body and both button labels come from the server content. The body is parsed as
        // HTML.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_ads_enable_promotion, true)
            .withLabel(R.id.tvTitle, content.title)
            .withLabel(R.id.tvBody, content.body.fromHtml())
            .setupView(R.id.bEnable, MaterialButton::class.java) { v ->
                v.text = content.selectAllButton.label
            }
            .setupView(R.id.bSpecific, MaterialButton::class.java) { v ->
                v.text = content.selectSpecificButton.label
            }
            .withButtons(R.id.ivClose, R.id.bEnable, R.id.bSpecific) {
                // bEnable asks to enable all ads, bSpecific opens the ads selection, and ivClose
                // makes no view model call.
                if (it.id == R.id.bEnable) {
                    viewModel.onAdsEnableClick()
                } else if (it.id == R.id.bSpecific) {
                    viewModel.onAdsClick()
                }
            }
            .show()
    }
}
