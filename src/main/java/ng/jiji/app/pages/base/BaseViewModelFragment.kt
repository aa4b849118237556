/*
 * Base fragment that ties a page to its view model. onCreate hands the request arguments to the
 * view model. onViewCreated first finds the toolbar back button, the title and the StateView, and
 * only then starts observing, so the first delivered state already has a StateView to draw on.
 * After that it collects one-off events from the view model and renders its ViewState. onResume
 * tells the view model the page is shown each time. Subclasses hook in through onInitView,
 * onInitData and the loading callbacks.
 */
package ng.jiji.app.pages.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.views.StateView
import ng.jiji.app.views.bars.BarAppearance

/**
 * Base class for pages with ViewModel
 *
 * @param VM type of BaseViewModel
 */
abstract class BaseViewModelFragment<VM : BaseViewModel>(layout: Int) : BasePage(layout) {

    private var vTitle: TextView? = null
    private var vStateView: StateView? = null

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The "arg_restored" key is dropped only when the fragment is recreated from saved
            // state, before the arguments reach the view model.
            request?.arguments?.remove("arg_restored")
        }
        // This runs in onCreate, before any view exists, so the view model has its arguments
        // before observation starts in onViewCreated.
        viewModel.setArguments(request?.arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onShow()
    }

    open fun onInitView(view: View) {
    }

    open fun onInitData(savedInstanceState: Bundle?) {
    }

    /**
     * Loading and error are applied one after the other, not as alternatives. For example, loading
     * NONE with error NO_CONNECTION first hides the state view and then shows the no-internet
     * screen, so the error stays visible.
     */
    open fun updateViewState(state: BaseViewModel.ViewState) {
        when (state.loading) {
            BaseViewModel.Loading.NON_BLOCKING -> onShowNonBlocking()
            BaseViewModel.Loading.BLOCKING -> onShowBlocking()
            BaseViewModel.Loading.NONE -> onHideLoading()
            else -> Unit
        }

        when (state.error) {
            BaseViewModel.Error.NO_CONNECTION -> vStateView?.showNoInternet()
            BaseViewModel.Error.BAD_REQUEST -> vStateView?.showBadRequest()
            BaseViewModel.Error.NONE -> Unit
        }
    }

    open fun onHideLoading() {
        vStateView?.hide()
    }

    open fun onShowBlocking() {
        vStateView?.showLoading()
    }

    open fun onShowNonBlocking() {
        vStateView?.showNonBlockingLoading()
    }

    open fun onRetry() {
        viewModel.onRetry()
    }

    /**
     * Each lookup is nullable, so layouts without a toolbar, title or state view still work.
     * onInitView runs last, so subclasses see the fields already set.
     */
    private fun initView(view: View) {
        view.findViewById<View>(R.id.toolbar_iv_back)?.setOnClickListener {
            onBackClick()
        }

        vTitle = view.findViewById(R.id.toolbar_tv_title)
        vTitle?.text = getTitle()

        vStateView = view.findViewById(R.id.state_view)
        // The retry button goes through onRetry, so subclasses that override it also change what
        // the button does.
        vStateView?.setListener(object : StateView.OnClickListener {
            override fun onRunDiagnosticsClick() {
                open(CheckConnectionFragment.makePageRequest())
            }

            override fun onRetryClick() {
                onRetry()
            }
        })

        onInitView(view)
    }

    private fun initData(savedInstanceState: Bundle?) {
        // Events are collected only while the view is at least STARTED; the collection is tied
        // to the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    consumeEvent(event)
                }
        }
        // LiveData tied to the view lifecycle delivers the latest state again whenever the view
        // restarts, and drops the observer when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, ::updateViewState)
        onInitData(savedInstanceState)
    }

    /**
     * Has no effect before onViewCreated, or in layouts without a title view, because vTitle is
     * null then.
     */
    fun setTitle(title: String) {
        vTitle?.text = title
    }

    /**
     * Defaults are no top bar layout and a hidden bottom bar; subclasses override these to show
     * bars.
     */
    override fun getTopBarLayout(): Int {
        return 0
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }
}
