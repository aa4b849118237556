/*
 * Shows a list of delivery options that the user can tick, open, add or clear, and returns the
 * chosen ones to the calling screen as a fragment result under REQUEST_KEY. The view model holds
 * the list and all selection state. The fragment forwards clicks and checkbox changes to it,
 * renders its uiState and buttonState, and turns its events into fragment results, back navigation
 * or short messages. Results from the delivery option screen come in through a fragment result
 * listener. They reach the view model as a deletion, a cancel or an added option.
 */
package ng.jiji.app.ui.post_ad_delivery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.databinding.FragmentSelectDeliveryOptionsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setTextRes

@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectDeliveryOptionsFragment :
        Hilt_SelectDeliveryOptionsFragment<SelectDeliveryOptionsViewModel>(R.layout.fragment_select_delivery_options) {

    companion object {

        const val REQUEST_KEY = "SelectDeliveryOptionsFragment"

        /**
         * Optional arguments are added only when they are non-null, so a missing value leaves its
         * key out instead of storing null. The limit is stored as text, so maxOptions 3 becomes
         * "3".
         */
        fun makePageRequest(
                fieldName: String,
                selectedIds: String,
                maxOptions: Int?,
                maxOptionsExceededError: String?,
                categoryName: String?
        ): PageRequest = PageRequest(R.layout.fragment_select_delivery_options).apply {
            addArgument("ARG_NAME", fieldName)
            addArgument("ARG_SELECTED_IDS", selectedIds)
            maxOptions?.let { addArgument("ARG_MAX_OPTIONS", it.toString()) }
            maxOptionsExceededError?.let { addArgument("ARG_MAX_OPTIONS_ERROR", it) }
            categoryName?.let { addArgument("ARG_NEW_OPTION_DEFAULT_TITLE", it) }
        }
    }

    val binding: FragmentSelectDeliveryOptionsBinding by FragmentViewBindingProperty(FragmentSelectDeliveryOptionsBinding::bind)

    // Shared with the activity; keyed by the request's view model tag when one is set
    override val viewModel: SelectDeliveryOptionsViewModel by lazy {
        // Without a tag, the key falls back to the class's canonical name. Every untagged use in
        // the same activity then shares one instance.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
                request?.viewModelTag ?: SelectDeliveryOptionsViewModel::class.java.canonicalName!!,
                SelectDeliveryOptionsViewModel::class.java
        )
    }

    override val pageName: String get() = "SelectDeliveries"
    override fun getTitle(): CharSequence = getText(R.string.delivery)

    /**
     * The cast only works after onInitView has installed the adapter; reading this property
     * earlier throws.
     */
    private val adapter
        get() = binding.rvDeliveries.adapter as SelectDeliveryOptionsItemsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering again for the same key replaces the earlier listener, so recreating the view
        // does not stack listeners.
        initResults()
    }

    private fun initResults() {
        // The checks run in order: a positive deleted id wins, then the cancel flag, then an added
        // delivery. A bundle with none of these is ignored.
        setFragmentResultListener("DeliveryOptionViewModel") { _, bundle ->
            val deletedId = bundle.getInt("RESULT_DELETED_ID", -1)
                    .takeIf { it > 0 }
            if (deletedId != null) {
                viewModel.onDeliveryOptionDeleted(deletedId)
            } else if (bundle.getBoolean("RESULT_CANCELLED", false)) {
                viewModel.onDeliveryCancelled()
            } else if (bundle.containsKey("RESULT_DELIVERY")) {
                // If the key is present but holds no parcelable, the listener returns without
                // telling the view model anything.
                val delivery = bundle.getParcelable<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>("RESULT_DELIVERY")
                        ?: return@setFragmentResultListener
                viewModel.onDeliveryAdded(delivery)
            }
        }
    }

    override fun onInitView(view: View) {
        binding.rvDeliveries.layoutManager = LinearLayoutManager(context)
        binding.rvDeliveries.adapter = SelectDeliveryOptionsItemsAdapter(object : SelectDeliveryOptionsItemsAdapter.OnClickListener {

            override fun onDeliveryOptionClick(id: Int) {
                viewModel.onDeliveryOptionClick(id)
            }

            override fun onDeliveryOptionSelected(id: Int, selected: Boolean) {
                viewModel.onDeliveryOptionSelect(id, selected)
            }

        })

        binding.cvAdd.setOnClickListener { viewModel.onAddClick() }
        binding.bSelect.setOnClickListener { viewModel.onSelectClick() }

        binding.appBar.toolbarIvBack.setOnClick { back() }
        binding.appBar.toolbarBClear.setOnClick { viewModel.onClearClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each emission replaces the whole adapter list and toggles the add card and the clear
        // button together.
        viewModel.uiState.observe(viewLifecycleOwner) {
            adapter.submitList(it.deliveriesItems)
            binding.cvAdd.isVisible = it.showAdd
            binding.appBar.toolbarBClear.isVisible = it.showClear
        }
        viewModel.buttonState.observe(viewLifecycleOwner) {
            binding.bSelect.setTextRes(it.title)
        }
    }

    /**
     * FinishWithResult and SetResult build the same bundle; only FinishWithResult also leaves the
     * screen.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is SelectDeliveryOptionsViewModel.FinishWithResult -> {
                setFragmentResult(REQUEST_KEY, Bundle().apply {
                    // RESULT_NAME is left out when the name is null, so the receiver must treat it
                    // as optional.
                    event.name?.let { putString("RESULT_NAME", it) }
                    putParcelableArrayList(
                            "RESULT_SELECTED_DELIVERIES",
                            ArrayList(event.selectedDeliveries)
                    )
                })
                back()
            }
            is SelectDeliveryOptionsViewModel.SetResult -> {
                setFragmentResult(REQUEST_KEY, Bundle().apply {
                    event.name?.let { putString("RESULT_NAME", it) }
                    putParcelableArrayList(
                            "RESULT_SELECTED_DELIVERIES",
                            ArrayList(event.selectedDeliveries)
                    )
                })
            }
            is SelectDeliveryOptionsViewModel.ShowMaximumOptionsExceededError -> {
                // A caller-supplied message is used when present. Otherwise the default string is
                // formatted with the limit, so maxOptions 3 fills in "3".
                if (event.maxOptionsExceededError == null) {
                    showInstantMessage(
                            2000, R.string.delivery_max_options_exceeded,
                            event.maxOptions.toString()
                    )
                } else {
                    showInstantMessage(
                            2000, event.maxOptionsExceededError
                    )
                }
            }
        }
    }

}
