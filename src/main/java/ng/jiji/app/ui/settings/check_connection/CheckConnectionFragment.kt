/*
 * Shows the connection-check list and wires it to CheckConnectionViewModel: adapter actions go to
 * viewModel.onAction, uiState item lists are submitted back to the adapter, and a SetResult event
 * becomes a fragment result under CHECK_CONNECTION_FRAGMENT. onInitView must run before
 * onInitData, since the observer casts the adapter set there.
 */
package ng.jiji.app.ui.settings.check_connection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentCheckConnectionBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener

@AndroidEntryPoint(BaseViewModelFragment::class)
class CheckConnectionFragment :
    Hilt_CheckConnectionFragment<CheckConnectionViewModel>(R.layout.fragment_check_connection) {

    companion object {

        fun makePageRequest() = PageRequest(R.layout.fragment_check_connection)

        /**
         * Request key for setFragmentResult; a listener registered under this key gets the bundle
         * built in onEvent, with the value stored under RESULT_SUCCESS.
         */
        const val CHECK_CONNECTION_FRAGMENT = "CHECK_CONNECTION_FRAGMENT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
    }

    override val pageName: String get() = "CheckConnection"
    override fun getTitle(): CharSequence = getString(R.string.settings_check_connection)

    override val viewModel: CheckConnectionViewModel by lazy {
        // Scoped to the activity, so the instance is shared with anything else asking the same
        // activity for the same key: the request's viewModelTag if set, otherwise the class's
        // canonical name.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                this.request?.viewModelTag ?: CheckConnectionViewModel::class.java.canonicalName!!,
                CheckConnectionViewModel::class.java
            )
    }

    val binding: FragmentCheckConnectionBinding by FragmentViewBindingProperty(
        FragmentCheckConnectionBinding::bind
    )

    override fun onInitView(view: View) {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CheckConnectionItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so delivery stops once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (binding.rvList.adapter as CheckConnectionItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Only SetResult is acted on; other events pass through with no effect.
        when (event) {
            is CheckConnectionViewModel.SetResult -> {
                setFragmentResult(
                    CHECK_CONNECTION_FRAGMENT,
                    bundleOf(
                        RESULT_SUCCESS to event.result
                    )
                )
            }
        }
    }
}
