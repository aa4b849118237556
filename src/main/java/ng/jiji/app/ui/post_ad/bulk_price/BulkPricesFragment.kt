/*
 * Shows and edits a list of bulk price rows, turning the view model's UI state into the list, a
 * clear button and a save button, and passing clicks and list actions back to the view model. The
 * view model comes from the activity's store, so its state can outlive this fragment. Picking a
 * quantity is a round trip: the view model emits ShowSelectQuantityDialog, the dialog is shown on
 * the child fragment manager under SELECT_QUANTITY_DIALOG, and its answer returns through the
 * listener set up in initResults. On Success the prices are written as JSON and returned to the
 * caller as a fragment result before the page goes back.
 */
package ng.jiji.app.ui.post_ad.bulk_price

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentBulkPricesBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class BulkPricesFragment : Hilt_BulkPricesFragment<BulkPricesViewModel>(R.layout.fragment_bulk_prices) {

    @Inject
    lateinit var gsonProvider: GsonProvider

    override val pageName = "BulkPrice"

    override fun getTitle() = getString(R.string.bulk_price)

    companion object {
        const val ARG_FIELD = "ARG_FIELD"
        const val ARG_BULK_PRICES = "ARG_BULK_PRICE"

        const val BULK_PRICES_FRAGMENT = "BULK_PRICES_FRAGMENT"
        const val RESULT_BULK_PRICES = "RESULT_BULK_PRICES"

        const val SELECT_QUANTITY_DIALOG = "SELECT_QUANTITY_DIALOG"

        // Stores both strings as page arguments under ARG_FIELD and ARG_BULK_PRICES, on a request
        // that names this page by its layout id.
        fun makePageRequest(fieldStr: String, bulkPricesStr: String): PageRequest {
            val request = PageRequest(R.layout.fragment_bulk_prices)
            request.addArgument(ARG_FIELD, fieldStr)
            request.addArgument(ARG_BULK_PRICES, bulkPricesStr)

            return request
        }
    }

    // Shared with the activity; keyed by the page's view model tag when one is set
    override val viewModel by lazy {
        val factory = defaultViewModelProviderFactory
        val provider = ViewModelProvider(requireActivity(), factory)

        // With no tag, every BulkPricesFragment in the same activity gets the same instance.
        provider.get(
            (request?.viewModelTag ?: BulkPricesViewModel::class.java.canonicalName)!!,
            BulkPricesViewModel::class.java
        )
    }

    val binding by FragmentViewBindingProperty(FragmentBulkPricesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // Registered on the child manager because the quantity dialog is shown there with this
        // same key.
        childFragmentManager.setFragmentResultListener(
            SELECT_QUANTITY_DIALOG,
            this
        ) { _, bundle ->

            val id = bundle.getString("RESULT_FIELD_NAME")?.toIntOrNull() ?: 0
            // A missing or non-numeric value becomes 0, so "3" gives 3 while "abc" or null gives
            // 0.
            val position = bundle.getString("RESULT_SELECTED_ID")?.toIntOrNull() ?: 0

            viewModel.onQuantityResult(id, position)
        }
    }

    override fun onInitView(view: View) {
        binding.bClear.setOnClick {
            viewModel.onClearClick()
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = BulkPricesItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }

        binding.bSave.setOnClick {
            viewModel.onSaveClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.bClear.apply {
                visibility = if (it.showClear) View.VISIBLE else View.GONE
            }

            (binding.rvList.adapter as BulkPricesItemsAdapter).submitList(it.items)

            binding.bSave.setEnable(it.enableSave)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BulkPricesViewModel.Success -> {
                // A null list becomes an empty string rather than "null"; otherwise Gson writes
                // the list as a JSON array.
                val bulkPricesStr =
                    event.bulkPrices?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""

                // The result is set under BULK_PRICES_FRAGMENT before back() is called, so it is
                // posted while this page is still attached.
                setFragmentResult(
                    BULK_PRICES_FRAGMENT,
                    bundleOf(RESULT_BULK_PRICES to bulkPricesStr)
                )

                back()
            }
            is BulkPricesViewModel.ShowSelectQuantityDialog -> {
                SingleSelectDialog.show(
                    childFragmentManager,
                    event.quantityId,
                    event.title,
                    event.items,
                    SELECT_QUANTITY_DIALOG
                )
            }
        }
    }
}
