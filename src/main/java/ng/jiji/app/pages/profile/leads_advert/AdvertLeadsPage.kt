/*
 * Fragment page that lists the leads for one advert and acts as the view for AdvertLeadsPresenter.
 * The presenter pushes leads, empty and loading states, advert info and the active filter into the
 * page, and the page passes user actions back to it. A header above the list switches between
 * processed and new leads. Scrolling to the end or tapping retry asks the presenter for more
 * leads. Clicks from the header and from each lead row all arrive in onClick, which routes them by
 * view id.
 */
package ng.jiji.app.pages.profile.leads_advert

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.common.page.list.BaseLazyItemListPage
import ng.jiji.app.pages.profile.leads.LeadAdvertInfo
import ng.jiji.app.pages.profile.leads.ProcessedLeadsSwitchHeaderHolder
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.cells.RetryFooterHolder

@AndroidEntryPoint(BaseLazyItemListPage::class)
class AdvertLeadsPage : Hilt_AdvertLeadsPage(), AdvertLeadsPresenter.IView {

    @Inject
    lateinit var presenter: AdvertLeadsPresenter

    private var filterHeader: ProcessedLeadsSwitchHeaderHolder? = null

    init {
        layout = R.layout.fragment_advert_leads
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the page request, and the subviews are bound, before present() runs,
        // so the presenter's first calls find the views ready; request!! throws if the page has no
        // request.
        presenter.setInitialData(request!!)
        bindSubviews(view)
        presenter.present()
    }

    override fun bindSubviews(view: View?) {
        super.bindSubviews(view)
        initList()
    }

    override fun saveViewState() {
        super.saveViewState()
        saveScrollPosition(0)
        // Presenter state is written into the same request that it reads in onViewCreated.
        presenter.saveState(request!!)
    }

    override fun createAdapter(): AdvertLeadsAdapter {
        return AdvertLeadsAdapter(this)
    }

    override fun showLeads(leads: List<AdvertLeadItem>) {
        val adapter = adapter as? AdvertLeadsAdapter
        adapter?.setItems(leads)
    }

    override fun showEmptyState(processedOnly: Boolean) {
        // The empty state is shown inside the filter header, and processedOnly tells it which
        // filter came back empty.
        filterHeader?.showEmptyState(true, processedOnly)
    }

    override fun showLoadingState(show: Boolean) {
        super.showLoadingState(show)
        // Starting a load hides the header's empty state; ending a load leaves it as it is.
        if (show) {
            filterHeader?.showEmptyState(false, false)
        }
    }

    override fun getTitle(): CharSequence {
        // Uses the advert title once the presenter holds advert data that has a title; otherwise
        // it uses the base title.
        presenter.ad?.let {
            if (it.advertTitle != null)
                return getString(R.string.lead_page_title_advert_tmpl, it.advertTitle)
        }
        return super.getTitle()
    }

    override fun getTopBarLayout(): Int {
        return R.layout.menu_def_back
    }

    override fun showAdvertInfo(data: LeadAdvertInfo?) {
        // Updates the top bar when advert info arrives; null data or a null title leaves the title
        // unchanged.
        data?.advertTitle?.let { title ->
            topBar()?.setTitle(getString(R.string.lead_page_title_advert_tmpl, title))
        }
    }

    override fun callUser(number: String) {
        SystemActivityLauncher().call(this, number)
    }

    override fun onRefresh() {
        super.onRefresh()
        presenter.reloadAdvertLeads(true)
    }

    override fun onRetryLoadingData() {
        super.onRetryLoadingData()
        // Retry and reaching the end of the list both ask the presenter for the next leads.
        presenter.loadMoreAdvertLeads()
    }

    override fun onScrolledToEnd() {
        super.onScrolledToEnd()
        presenter.loadMoreAdvertLeads()
    }

    override fun setupHeaders() {
        super.setupHeaders()
        // The header takes this page as its click listener, so its processed and new toggles reach
        // onClick.
        filterHeader = ProcessedLeadsSwitchHeaderHolder(
            layoutInflater.inflate(ProcessedLeadsSwitchHeaderHolder.layout, list, false),
            this
        )
        adapter.addHeader(filterHeader)
    }

    override fun createRetryFooter(): RetryFooterHolder? {
        return RetryFooterHolder(
            layoutInflater.inflate(RetryFooterHolder.LAYOUT_TRANSPARENT, list, false),
            this
        )
    }

    override fun showCurrentLeadsFilter(processedOnly: Boolean) {
        filterHeader?.showFilterState(processedOnly)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.processed_leads -> presenter.applyFilter(true)

            R.id.new_leads -> presenter.applyFilter(false)

            R.id.action,
            R.id.lead -> {
                (v.tag as? AdvertLeadItem)?.let {
                    presenter.processLead(it)
                }
            }

            else -> super.onClick(v)
        }
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }

    override val pageName: String get() = "AdvertLeads"
}
