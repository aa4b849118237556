/*
 * Shows the business's delivery options in a vertical list with an add button, and redraws from
 * the view model's UI state. onInitView creates the adapter and the click handlers, and both
 * forward taps to the view model. onInitData must run after onInitView, because the adapter getter
 * casts whatever adapter the list holds. Each state update replaces the list and shows or hides
 * the add button.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentSettingsDeliveryOptionsBinding
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty

@AndroidEntryPoint(BaseViewModelFragment::class)
class DeliveryOptionsFragment :
    Hilt_DeliveryOptionsFragment<DeliveryOptionsViewModel>(R.layout.fragment_settings_delivery_options) {

    companion object {
        fun makePageRequest() = PageRequest(R.layout.fragment_settings_delivery_options)
    }

    override val pageName: String get() {
        return "BusinessDelivery"
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.delivery)
    }

    override val viewModel: DeliveryOptionsViewModel by lazy {
        // Scoped to the activity and keyed by the request's view model tag, or by the class name
        // when there is none, so fragments with the same key share one instance.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: DeliveryOptionsViewModel::class.java.canonicalName!!,
                DeliveryOptionsViewModel::class.java
            )
    }

    val binding: FragmentSettingsDeliveryOptionsBinding by FragmentViewBindingProperty(FragmentSettingsDeliveryOptionsBinding::bind)

    /**
     * This cast throws if it is read before onInitView sets the list's adapter.
     */
    private val adapter
        get() = binding.rvDeliveries.adapter as DeliveriesItemsAdapter

    override fun onInitView(view: View) {
        binding.rvDeliveries.run {
            layoutManager = LinearLayoutManager(context)
            adapter = DeliveriesItemsAdapter(object : DeliveriesItemsAdapter.OnClickListener {
                override fun onDeliveryOptionClick(id: Int) {
                    viewModel.onDeliveryOptionClick(id)
                }
            })
        }
        binding.cvAdd.setOnClickListener { viewModel.onAddClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with the view lifecycle stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.uiState.observe(viewLifecycleOwner) {
            adapter.submitList(it.deliveriesItems)
            binding.cvAdd.visibility = if (it.showAdd) View.VISIBLE else View.GONE
        }
    }
}
