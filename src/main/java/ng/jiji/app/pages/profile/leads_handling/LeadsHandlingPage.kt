/*
 * Shows a paged list of leads of one type, with a header that switches between new and processed
 * leads and shows their counts. The fragment passes the page request to the injected presenter,
 * which loads the data and calls back through the IView methods to fill the adapter, header and
 * title. Clicks on the header switches, lead rows and action buttons are handed to the presenter.
 */
package ng.jiji.app.pages.profile.leads_handling

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.common.page.list.BaseLazyItemListPage
import ng.jiji.app.pages.profile.leads.LeadType
import ng.jiji.app.pages.profile.leads.ProcessedLeadsSwitchHeaderHolder
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.cells.RetryFooterHolder

@AndroidEntryPoint(BaseLazyItemListPage::class)
class LeadsHandlingPage : Hilt_LeadsHandlingPage(), LeadsHandlingPresenter.IView {
	
	@Inject
	lateinit var presenter: LeadsHandlingPresenter
	
	init {
		layout = R.layout.fragment_leads_handling_page
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// setInitialData must run before bindSubviews and present, so the restored leads, counts
		// and filter are ready when the list and header first draw.
		presenter.setInitialData(request!!)
		
		bindSubviews(view)
		presenter.present()
	}
	
	override fun bindSubviews(view: View) {
		super.bindSubviews(view)
		
		initList()
	}
	
	override fun saveViewState() {
		super.saveViewState()
		
		saveScrollPosition(0)
		// Writes the list, next page URL, filter and counts into the request, so setInitialData
		// can rebuild the same state later.
		presenter.saveState(request!!)
	}
	
	override fun createAdapter() = LeadsHandlingAdapter(this)
	
	override fun showLeads(leads: List<LeadHandlingItem>) {
		(adapter as? LeadsHandlingAdapter)?.setItems(leads)
	}
	
	override fun showLoadingState(isLoading: Boolean) {
		super.showLoadingState(isLoading)
		
		// The header's empty message stays hidden during a load; showEmptyState shows it again
		// only when a load ends with no leads.
		if (isLoading) {
			filterHeader?.showEmptyState(false, false)
		}
	}
	
	override fun showEmptyState(processedLeadsOnly: Boolean) {
		filterHeader?.showEmptyState(true, processedLeadsOnly)
	}
	
	override fun showLeadType(leadType: LeadType) {
		// The leadType argument is not read; getTitle rebuilds the title from presenter.leadType.
		topBar()?.setTitle(getTitle())
	}
	
	/**
	 * Any lead type other than the three listed, including null, gets the generic potential
	 * clients title.
	 */
	override fun getTitle(): CharSequence = run {
		when (presenter.leadType) {
			LeadType.SAVE_AD_TO_FAV -> R.string.lead_page_title_favorites
			LeadType.CALLBACK_REQUEST -> R.string.lead_page_title_callback
			LeadType.PHONE_VIEW -> R.string.lead_page_title_phone_view
			else -> R.string.potential_clients
		}
	}.let(this::getString)
	
	override fun getTopBarLayout() = R.layout.menu_def_back
	
	override fun onRefresh() {
		super.onRefresh()
		presenter.reloadLeadHandlingItems(true)
	}
	
	override fun onRetryLoadingData() {
		super.onRetryLoadingData()
		presenter.loadMoreLeadHandlingItems()
	}
	
	override fun onScrolledToEnd() {
		super.onScrolledToEnd()
		presenter.loadMoreLeadHandlingItems()
	}
	
	override fun createRetryFooter(): RetryFooterHolder {
		return RetryFooterHolder(
			layoutInflater.inflate(RetryFooterHolder.LAYOUT_TRANSPARENT, list, false),
			this
		)
	}
	
	override fun callUser(phone: String) {
		SystemActivityLauncher().call(this, phone)
	}
	
	//加个header
	private var filterHeader: ProcessedLeadsSwitchHeaderHolder? = null
	override fun setupHeaders() {
		super.setupHeaders()
		// Kept in filterHeader so the filter and count methods below can update it; until this
		// runs they do nothing.
		filterHeader = ProcessedLeadsSwitchHeaderHolder(
			layoutInflater.inflate(ProcessedLeadsSwitchHeaderHolder.layout, list, false),
			this
		)
		adapter.addHeader(filterHeader!!)
	}
	
	override fun showCurrentLeadsFilter(processedOnly: Boolean) {
		filterHeader?.showFilterState(processedOnly)
	}
	
	override fun showFilterCounts(newCount: Int?, processedCount: Int?) {
		filterHeader?.showCounts(newCount, processedCount)
	}
	
	override fun getBottomBarAppearance() = BarAppearance.HIDDEN
	override val pageName = "TypedLeads"
	
	override fun onClick(v: View) {
		when (v.id) {
			R.id.processed_leads -> presenter.applyFilter(true)
			R.id.new_leads -> presenter.applyFilter(false)
			R.id.action, R.id.lead -> {
				// Rows and action buttons carry their item in the tag; a view without a
				// LeadHandlingItem tag is ignored.
				val item = v.tag as? LeadHandlingItem ?: return
				presenter.processLead(item)
			}
			
			else -> super.onClick(v)
		}
	}
}
