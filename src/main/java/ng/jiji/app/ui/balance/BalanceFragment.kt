/*
 * Shows the user's balance as a list built by BalanceItemsAdapter from the view model's uiState,
 * with pull-to-refresh. Item clicks go to viewModel.onAction, and the view model replies with
 * events that onEvent turns into a withdraw dialog or into opening another page. The view model
 * lives in the activity's store, so it outlives this fragment's view. A fragment result from the
 * recharge screen calls onBalanceRecharged, and while the fragment is resumed, scrolling changes
 * how the activity's support button looks.
 */
package ng.jiji.app.ui.balance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.JijiActivity
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentBalanceBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment
import ng.jiji.app.ui.dialog.WithdrawDialog
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.views.buttons.OnClickListenerLoadingButton
import ng.jiji.utils.json.JSON

@AndroidEntryPoint(BaseViewModelFragment::class)
class BalanceFragment : Hilt_BalanceFragment<BalanceViewModel>(R.layout.fragment_balance) {

    /**
     * The key is request?.viewModelTag, or the class's canonical name when there is no tag, so
     * fragments with the same key share one instance. The lazy lookup waits until first use, when
     * request and activity are available.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: BalanceViewModel::class.java.canonicalName!!,
                BalanceViewModel::class.java
            )
    }
    override val viewModel: BalanceViewModel by viewModelDelegate

    val binding: FragmentBalanceBinding by FragmentViewBindingProperty(FragmentBalanceBinding::bind)

    companion object {
        fun makePageRequest() = PageRequest(R.layout.fragment_balance)
    }

    override fun getTitle() = getString(R.string.my_balance)

    override val pageName = "MySubscription"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    override fun onResume() {
        super.onResume()
        // This listener is added on every resume and removed in onPause, so only one is attached
        // at a time. A newState of 0 is RecyclerView's idle state, so the button is transparent
        // while the list is dragged or settling.
        binding.vList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (activity as? JijiActivity)?.showSupportButtonTransparent(newState != 0)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        binding.vList.clearOnScrollListeners()
    }

    private fun initResults() {
        // Only a result posted under this exact key triggers the listener. Its bundle is ignored.
        setFragmentResultListener("RechargeBalanceViewModel") { _, _ ->
            viewModel.onBalanceRecharged()
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        // setup recycler view
        binding.vList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter forwards each item action to viewModel.onAction, which produces the
            // events handled in onEvent.
            it.adapter = BalanceItemsAdapter(viewModel::onAction)
        }
        // setup swipe layout
        binding.srlSwipe.let {
            it.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
            it.setOnRefreshListener {
                viewModel.onRefresh()
                // The spinner is hidden at once, so refresh progress is not shown by the swipe
                // layout.
                binding.srlSwipe.isRefreshing = false
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Each new state replaces the whole list through submitList. If the adapter is not a
        // BalanceItemsAdapter, the as? cast gives null and the update is skipped.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            (binding.vList.adapter as? BalanceItemsAdapter)?.submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BalanceViewModel.ShowWithdrawBalanceDialog -> {
                val dialog = WithdrawDialog(requireContext(), R.style.BottomDialogTheme)
                dialog.withListener(object : OnClickListenerLoadingButton {

                    override fun onLoadedResultClick() {}

                    // Confirming asks the view model to withdraw and closes this dialog.
                    override fun onActiveButtonClick() {
                        viewModel.onConfirmWithdrawClick()
                        dialog.dismiss()
                    }
                })
                dialog.show()
                // When withdrawResult is null, the dialog opens with no result text. When it is
                // true, the success string is shown. When it is false, failureMessage is shown, or
                // the connection error string if that message is null.
                if (event.withdrawResult != null) {
                    if (event.withdrawResult) {
                        dialog.showWithdrawResult(getString(R.string.withdraw_request_success), false)
                    } else {
                        dialog.showWithdrawResult(
                            event.failureMessage ?: getString(R.string.connection_error),
                            true
                        )
                    }
                }
            }
            is BalanceViewModel.OpenPremiumServicesFragment -> {
                open(PremiumWebPage.makePageRequest(event.category).apply {
                    // The page gets a JSON object with prev_remaining_packages set to
                    // upgradeBoostId as text, so an id of 42 is sent as "42".
                    params = JSON.obj(
                        "prev_remaining_packages",
                        event.upgradeBoostId.toString()
                    )
                })
            }
            is BalanceViewModel.OpenRechargeBalanceFragment -> {
                open(
                    RechargeBalanceFragment.makePageRequest(
                        PickerOrigin.RECHARGE_BALANCE,
                        event.account
                    )
                )
            }
            is BalanceViewModel.OpenCars45SellerFragment -> {
                open(SellerFragment.makePageRequest(event.userId))
            }
            is BalanceViewModel.ShowMyAdsFragment -> {
                open(MyAdsFragment.makePageRequest(event.tab))
            }
        }
    }

    /**
     * Returning true asks the base class to show the support button, whose transparency the scroll
     * listener then toggles.
     */
    override fun showSupportButton(): Boolean {
        return true
    }
}
