/*
 * Shows a searchable, paged list of a pro seller's adverts and passes list clicks, search edits,
 * scroll-to-end and dialog results to ProSalesAdsViewModel, which holds the state. Each uiState
 * emission is rendered by syncing the search box, submitting items to the adapter and toggling the
 * empty label. One-off events from the view model open single-select dialogs or a
 * disable-confirmation sheet, or scroll the list. Dialog choices come back as child fragment
 * results under request keys, and those listeners are registered in onViewCreated. On pause, the
 * first visible row is stored in the view model.
 */
package ng.jiji.app.ui.pro_sales.ads

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesAdsBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.viewModel
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getFirstVisiblePosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesAdsFragment :
    Hilt_ProSalesAdsFragment<ProSalesAdsViewModel>(R.layout.fragment_pro_sales_ads),
    ILeavePageHandler {

    companion object {

        fun makePageRequest() = PageRequest(R.layout.fragment_pro_sales_ads)

        /**
         * Request keys that are shared by the dialogs opened in onEvent and the listeners in
         * initResults. Both sides must use the same string, or the selection never reaches the
         * view model.
         */
        const val SELECT_ORDER_DIALOG = "SELECT_ORDER_DIALOG"
        const val SELECT_PROMOTION_DIALOG = "SELECT_PROMOTION_DIALOG"
    }

    val binding: FragmentProSalesAdsBinding by FragmentViewBindingProperty(FragmentProSalesAdsBinding::bind)
    override val viewModel: ProSalesAdsViewModel by viewModel()

    override fun getStatusBarColorRes() = R.color.toolbar_primary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initResults()
    }

    override fun onPause() {
        // Read before super.onPause while the binding is still usable, so the view model holds the
        // row the user had reached.
        val firstPosition = binding.rvList.getFirstVisiblePosition()
        viewModel.setFirstVisiblePosition(firstPosition)

        super.onPause()
    }

    override fun onInitView(view: View) {
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = ProSalesAdsItemsAdapter(object : ProSalesAdsItemsAdapter.OnClickListener {
                override fun onOrderClick() {
                    viewModel.onOrderClick()
                }

                override fun onPromotionClick() {
                    viewModel.onPromotionClick()
                }

                override fun onAdvertClick(id: Long) {
                    viewModel.onAdvertClick(id)
                }

                override fun onAdvertPromoteChecked(id: Long, isChecked: Boolean) {
                    viewModel.onAdvertPromoteChecked(id, isChecked)
                }

                override fun onCategoryClick(id: Int) {
                    viewModel.onCategoryClick(id)
                }

                override fun onPerformanceClick(id: String) {
                    viewModel.onPerformanceSelected(id)
                }
            })

            // The listener only signals that the user is near the end of the list. Whether another
            // page is actually fetched is up to the view model.
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun onLoadMore() {
                    viewModel.onLoadMore()
                }
            })
            addItemDecoration(BottomDividerItemDecoration(requireContext()))
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming means "  shoe " is sent as "shoe". Text made only of spaces counts as
                // empty, so the clear icon stays hidden.
                val query = s?.trim()?.toString().orEmpty()
                binding.ivClear.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                viewModel.onSearchTextChanged(query)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.ivClear.setOnClick {
            // Setting empty text fires onTextChanged. That hides the clear icon and sends an empty
            // query to the view model, so no separate reset call is needed.
            binding.etSearch.setText("")
            binding.etSearch.hideKeyboard()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The box is compared trimmed, so typing "bag " while the state holds "bag" leaves the
        // field alone. Otherwise the user's trailing space would be overwritten on every emission.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (binding.etSearch.text.toString().trim() != state.query) {
                // setText moves the cursor to the start and fires the text watcher again. The next
                // line puts the cursor back at the end.
                binding.etSearch.setText(state.query)
                binding.etSearch.setSelection(binding.etSearch.length())
            }
            adapter.submitList(state.items)
            binding.tvEmpty.isVisible = state.showEmpty
        }
    }

    private fun initResults() {
        childFragmentManager.setFragmentResultListener(
            "PRO_SALES_AD_FRAGMENT",
            this
        ) { _, result ->
            val id = result.getLong("RESULT_ADVERT_ID", 0L)
            // If the result lacks these keys, id reads as 0L and isPromoted as false. Both values
            // are passed on as they are.
            val isPromoted = result.getBoolean("RESULT_PROMOTED")

            viewModel.onProSalesAdResult(id, isPromoted)
        }

        childFragmentManager.setFragmentResultListener(
            SELECT_ORDER_DIALOG,
            this
        ) { _, result ->
            val id = result.getString("RESULT_SELECTED_ID").orEmpty()
            // A missing id becomes an empty string before it reaches the view model.
            viewModel.onOrderSelected(id)
        }

        childFragmentManager.setFragmentResultListener(
            SELECT_PROMOTION_DIALOG,
            this
        ) { _, result ->
            val id = result.getString("RESULT_SELECTED_ID").orEmpty()
            // An empty id here is the "All" entry that onEvent puts in front of the promotion
            // list.
            viewModel.onPromotionSelected(id)
        }
    }

    /**
     * The cast only holds after onInitView has set the adapter and while the view exists, because
     * binding is tied to the view.
     */
    private val adapter get() = (binding.rvList.adapter as ProSalesAdsItemsAdapter)

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ProSalesAdsViewModel.ShowConfirmDisableAdvertDialog -> {
                showConfirmDisableAdvertDialog(event.id)
            }

            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.scrollToPosition(event.position)
            }

            is ProSalesAdsViewModel.ShowSelectOrderDialog -> {
                SingleSelectDialog.show(
                    childFragmentManager,
                    "",
                    event.title,
                    event.items,
                    SELECT_ORDER_DIALOG
                )
            }

            is ProSalesAdsViewModel.ShowSelectPromotionDialog -> {
                // "All" goes first and is selected when no promotion is chosen
                SingleSelectDialog.show(
                    childFragmentManager,
                    "",
                    event.title,
                    (listOf<SelectItem.Single>(
                        SelectItem.Single(
                            id = "",
                            title = getString(R.string.all),
                            selected = event.selected.isEmpty()
                        )
                    ) + event.items),
                    SELECT_PROMOTION_DIALOG
                )
            }
        }
    }

    private fun showConfirmDisableAdvertDialog(id: Long) {
        // Yes reports true. No and cancelling the dialog both report false for the same advert id.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_ads_confirm_disable, true)
            .withButtons(
                intArrayOf(
                    R.id.pro_sales_ads_confirm_disable_b_yes,
                    R.id.pro_sales_ads_confirm_disable_b_no
                )
            ) { button ->
                if (button.id == R.id.pro_sales_ads_confirm_disable_b_yes)
                    // The id is captured from the event, so the answer refers to the advert that
                    // asked for confirmation.
                    viewModel.onConfirmDisableAdvertResult(id, true)
                else
                    viewModel.onConfirmDisableAdvertResult(id, false)
            }
            .withOnCancelListener { viewModel.onConfirmDisableAdvertResult(id, false) }
            .show()
    }


    /**
     * Back navigation is decided by the view model, and its return value is passed straight
     * through as the answer.
     */
    override fun requestLeavePage() = viewModel.onBackClick()

    override fun showSupportButton() = true
}
