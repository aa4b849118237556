/*
 * Lists the stores from StoresViewModel, with an add button, and keeps them in step with the view
 * model's state. onInitView builds the RecyclerView with a StoresItemsAdapter and sends store taps
 * and add taps to the view model. onInitData then observes uiState, passing its store items to the
 * adapter and showing or hiding the add button. The view model answers a store tap with a
 * ShowStoreFragment event, which onEvent turns into opening StoreFragment for that store id.
 */
package ng.jiji.app.ui.settings.business_details.stores

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentSettingsStoresBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.business_details.store.StoreFragment

@AndroidEntryPoint(BaseViewModelFragment::class)
class StoresFragment :
    Hilt_StoresFragment<StoresViewModel>(R.layout.fragment_settings_stores) {

    companion object {
        /**
         * Builds the request from the same layout id that the constructor passes to the
         * superclass.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_settings_stores)
    }

    override val pageName: String
        get() = "Stores"

    /**
     * The view model is scoped to the activity, not to this fragment, so any fragment in that
     * activity that asks with the same key gets the same instance. The key is the request's
     * viewModelTag when one is set, otherwise the class's canonical name.
     */
    private val viewModelLazy: StoresViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: StoresViewModel::class.java.canonicalName!!,
            StoresViewModel::class.java
        )
    }

    override val viewModel: StoresViewModel
        get() = viewModelLazy

    override fun getTitle(): CharSequence = getText(R.string.business_details_stores)

    val binding by FragmentViewBindingProperty(FragmentSettingsStoresBinding::bind)

    /**
     * Only valid after onInitView has installed a StoresItemsAdapter on rvStores; before that the
     * cast has nothing of that type to return.
     */
    private val adapter: StoresItemsAdapter
        get() = binding.rvStores.adapter as StoresItemsAdapter

    override fun onInitView(view: View) {
        binding.rvStores.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = StoresItemsAdapter(object : StoresItemsAdapter.OnClickListener {
                override fun onStoreClick(id: Int) {
                    viewModel.onStoreClick(id)
                }

            })
        }

        binding.cvAdd.apply {
            setOnClickListener { viewModel.onAddClick() }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            adapter.submitList(it.storesItems)
            // The button is removed with GONE rather than hidden, so the layout gives up its space
            // when adding is not allowed.
            binding.cvAdd.visibility = if (it.showAdd) View.VISIBLE else View.GONE
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is StoresViewModel.ShowStoreFragment -> open(
                StoreFragment.makePageRequest(event.id)
            )
        }
    }
}
