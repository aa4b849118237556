/*
 * Base dialog that inflates a given layout and binds it to a BaseViewModel. View state drives an
 * optional StateView, and one-off events become snackbar messages or an activity recreate.
 * Subclasses supply viewModel and may extend onInitData, onInitView, updateViewState and onEvent,
 * calling super to keep this wiring.
 */
package ng.jiji.app.pages.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.views.StateView
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager

abstract class BaseViewModelDialogFragment<VM: BaseViewModel>(val layout: Int): DialogFragment() {

    abstract val viewModel: VM

    private var vStateView: StateView? = null

    /**
     * Built on first use, so it needs the view to exist. It targets the content view inside
     * snackbar_container, else the container itself, else the root view.
     */
    private val instantMessageManager by lazy {
        val snackbarContainer = view?.findViewById<View>(R.id.snackbar_container)
        val content = snackbarContainer?.findViewById<View>(android.R.id.content)
        InstantMessageManager(content ?: (snackbarContainer ?: view))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up before onInitView. This works for viewState because LiveData
        // delivers only once the view lifecycle is started, which is after vStateView is found.
        onInitData()
        onInitView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, container, false)
    }

    open fun onInitView(view: View) {
        vStateView = view.findViewById(R.id.state_view)
    }

    open fun onInitData() {
        lifecycleScope.launch {
            // Events are collected only while the fragment is at least STARTED, and collection
            // stops when lifecycleScope is cancelled.
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::onEvent)
        }
        viewModel.viewState.observe(viewLifecycleOwner, ::updateViewState)
    }

    open fun updateViewState(state: BaseViewModel.ViewState) {
        when (state.loading) {
            BaseViewModel.Loading.NON_BLOCKING -> vStateView?.showNonBlockingLoading()
            BaseViewModel.Loading.BLOCKING -> vStateView?.showLoading()
            BaseViewModel.Loading.NONE -> vStateView?.hide()
            else -> {}
        }
        // Error states are matched, but none of them changes the UI here.
        when (state.error) {
            BaseViewModel.Error.NO_CONNECTION -> {}
            BaseViewModel.Error.BAD_REQUEST -> {}
            BaseViewModel.Error.NONE -> {}
        }
    }

    open fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ShowMessageRes -> instantMessageManager.showInstantMessage(event.messageType, event.messageRes)
            is BaseViewModel.ShowMessage -> instantMessageManager.showInstantMessage(event.messageType, event.message)
            is BaseViewModel.RecreateActivity -> {
                requireActivity().recreate()
            }
        }
    }

}
