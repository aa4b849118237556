/*
 * Fragment page listing the auction documents to verify. Hilt injects the presenter, setupViews
 * wires the list and pull-to-refresh, setupAdapter adds the progress header, and onViewCreated
 * asks the presenter to present. The presenter calls back through IAuctionVerifyDocsView to fill
 * the list, the header and the top-bar loading indicator, and row taps go to presenter.openDoc.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState
import ng.jiji.app.ui.auction.info.AuctionInfoFragment
import ng.jiji.app.views.adapters.BindableItemAdapter
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar

@AndroidEntryPoint(BarBoundCollectionPage::class)
class AuctionVerifyDocsPage :
    Hilt_AuctionVerifyDocsPage<AuctionDocumentState, AuctionDocViewHolder>(R.layout.fragment_auction_verify_docs),
    IAuctionVerifyDocsView,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject lateinit var presenter: AuctionVerifyDocsPresenter

    private lateinit var swipe: SwipeRefreshLayout

    /**
     * lateinit, so a showStepsDone call before setupAdapter has created the header throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var header: AuctionVerifyDocsHeader
    /**
     * Nullable, so showLoadingState does nothing until setupTopBar finds the indicator, or if the
     * bar has none.
     */
    private var loadingView: View? = null

    override fun getTitle(): String {
        return applicationContext.getString(R.string.verify_docs_page_title)
    }

    override fun createBinder(): AuctionVerifyDocsCellBinder {
        return AuctionVerifyDocsCellBinder { presenter.openDoc(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.present()
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        this.recyclerView = view.findViewById(R.id.list)
        swipe = view.findViewById(R.id.swipe)
        swipe.setOnRefreshListener(this)
        swipe.setColorSchemeColors(ContextCompat.getColor(applicationContext, R.color.primary50))
    }

    override fun setupAdapter(adapter: BindableItemAdapter<AuctionDocumentState, AuctionDocViewHolder>) {
        super.setupAdapter(adapter)
        header = AuctionVerifyDocsHeader(
            layoutInflater.inflate(AuctionVerifyDocsHeader.layout, recyclerView, false),
            {
                val title = getString(R.string.verify_my_docs)
                open(AuctionInfoFragment.makePageRequest(title))
            }
        )
        adapter.addHeader(header)
    }

    override fun onRefresh() {
        presenter.reloadDocStates()
        // The swipe spinner stops at once; progress shows through loadingView instead, and the
        // presenter ignores a reload requested while one is running.
        swipe.isRefreshing = false
    }

    override fun getTopBarLayout(): Int {
        // This top-bar layout must contain R.id.loading for setupTopBar to find the loading
        // indicator.
        return R.layout.menu_loading
    }

    override fun setupTopBar(bar: TopBar) {
        super.setupTopBar(bar)
        loadingView = bar.findViewById(R.id.loading)
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.VISIBLE
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView?.isVisible = loading
    }

    override fun showStepsDone(stepsDone: Int, totalSteps: Int) {
        header.displayStepsDone(stepsDone, totalSteps)
    }
}
