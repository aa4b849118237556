/*
 * Holds the state of a leads page and drives its loading: the lead list, the type taken from the
 * request id, the processed-only filter, the next page URL and the new and processed counts.
 * present shows whatever setInitialData restored, then starts a fresh reload.
 * loadMoreLeadHandlingItems asks the model for the first page by type and filter, or for the next
 * page by URL, and one callback appends the results, updates the counts and informs the view.
 * saveState writes the same fields back in the shape setInitialData reads.
 */
package ng.jiji.app.pages.profile.leads_handling

import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.profile.leads.ILeadsModel
import ng.jiji.app.pages.profile.leads.LeadType
import ng.jiji.app.pages.profile.leads.LeadsHandlingItemsResponse
import ng.jiji.app.pages.profile.leads.toLeadType
import ng.jiji.app.ui.chat.ChatFragment
import ng.jiji.bl_entities.response.BaseActionApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.ICancellable
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.intOrNull
import org.json.JSONObject

class LeadsHandlingPresenter @Inject constructor(
	view: IView, private val model: ILeadsModel
) : BasePresenter<LeadsHandlingPresenter.IView>(view) {
	
	private val leads: MutableList<LeadHandlingItem> = ArrayList()
	var leadType: LeadType? = null
	private var notificationType = 0
	private var isProcessedLeadsOnly = false
	
	private var nextUrl: String? = null
	private var hasMoreLeads = true
	private var isLoadingLeads = false
	private var leadsLoadingTask: ICancellable? = null
	
	private var newCount: Int? = null //新客户数母
	private var processedCount: Int? = null //已处理的数目
	fun setInitialData(request: PageRequest) {
		notificationType = request.id
		leadType = toLeadType(notificationType)
		
		leads.addAll(
			request.data?.mapNotNull { LeadsHandlingItemsResponse.parseLead(it) }
				?: emptyList()
		)
		newCount = request.params?.intOrNull("new_count")
		processedCount = request.params?.intOrNull("processed_count")
		
		nextUrl = request.extraUrl
		hasMoreLeads = request.canFetchMore()
		
		// The filter travels as the string "processed" in extra, the same value saveState writes.
		isProcessedLeadsOnly = "processed" == request.extra
	}
	
	fun present() {
		view?.showLeads(leads)
		if (leads.isNotEmpty()) view?.restoreScrollPosition()
		
		view?.showFilterCounts(newCount, processedCount)
		view?.showCurrentLeadsFilter(isProcessedLeadsOnly)
		leadType?.let { view?.showLeadType(it) }
		
		reloadLeadHandlingItems()
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Refresh leads
	///////////////////////////////////////////////////////////////////////////
	
	fun reloadLeadHandlingItems(showIntermediateEmptyState: Boolean = false) {
		// Cleared before the cancel so the loadMore call below is not blocked by the dropped
		// request; a failing cancel is only printed, so the reload still goes on.
		isLoadingLeads = false
		try {
			leadsLoadingTask?.cancel()
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
		leads.clear()
		hasMoreLeads = true
		nextUrl = null
		
		// With true, the view gets the emptied list at once, so old items vanish before the new
		// page arrives.
		if (showIntermediateEmptyState) {
			view?.showLeads(leads)
		}
		
		loadMoreLeadHandlingItems()
	}
	
	fun loadMoreLeadHandlingItems() {
		if (isLoadingLeads || !hasMoreLeads) {
			return
		}
		
		isLoadingLeads = true
		view?.showLoadingState(true)
		
		// With no nextUrl the first page is requested by notification type and filter; otherwise
		// the server's next URL is used.
		val task: ICancellable =
			if (nextUrl != null) {
				model.loadMoreRemoteLeadsByType(nextUrl!!, createCallback())
			} else {
				model.loadRemoteLeadsByType(
					notificationType,
					isProcessedLeadsOnly,
					createCallback()
				)
			}
		
		leadsLoadingTask = task
	}
	
	private fun createCallback(): INetworkRequestCallback<LeadsHandlingItemsResponse> {
		val callback = INetworkRequestCallback<LeadsHandlingItemsResponse> { response ->
			isLoadingLeads = false
			// isLoadingLeads is reset just above, before this check, so the flag is freed even
			// while the page is closing.
			if (isFinishing) return@INetworkRequestCallback
			
			view?.showLoadingState(false)
			
			if (response.status == Status.S_ERROR) {
				view?.showLoadingError()
				return@INetworkRequestCallback
			}
			if (handleError(response.status, response.errorBody)) {return@INetworkRequestCallback}
			
			val result = response.result as LeadsHandlingItemsResponse
			
			nextUrl = result.nextUrl
			// A null or empty next URL ends paging, so later scroll-to-end calls return early.
			hasMoreLeads = !nextUrl.isNullOrEmpty()
			
			leads.addAll(result.leads)
			view!!.showLeads(leads)
			
			if (!hasMoreLeads) {
				// all leads are loaded, so the counts can be derived from the list size
				val totalCount =
					if (processedCount != null && newCount != null) (newCount!! + processedCount!!)
					else null
				val loadedCount = leads.size
				
				if (isProcessedLeadsOnly) {
					processedCount = loadedCount
					if (totalCount != null) newCount = totalCount - loadedCount
				} else {
					newCount = leads.size
					if (totalCount != null) processedCount = totalCount - loadedCount
				}
				
				view?.showFilterCounts(newCount, processedCount)
			}
			
			if (leads.isEmpty()) {
				view!!.showEmptyState(isProcessedLeadsOnly)
			}
		}
		return callback
	}
	
	fun saveState(request: PageRequest) {
		request.id = notificationType
		request.data = leads.map { item: LeadHandlingItem? -> LeadsHandlingItemsResponse.toJSON(item!!) }
		request.extraUrl = nextUrl
		request.setCanFetchMore(hasMoreLeads)
		request.extra = if (isProcessedLeadsOnly) "processed" else null
		
		if (request.params == null) {request.params = JSONObject()}
		request.params.putOpt("new_count", newCount)
			.putOpt("processed_count", processedCount)
	}
	
	fun processLead(lead: LeadHandlingItem) {
		when (lead.lead.type) {
			// chat, phone view and favourite leads open a chat with the user
			LeadType.START_CHAT,
			LeadType.SAVE_AD_TO_FAV,
			LeadType.PHONE_VIEW -> {
				// With no advert id or user id there is nothing to open, so the click does
				// nothing.
				val adId = lead.advert?.advertId ?: return
				val userId = lead.user?.userId ?: return
				
				view?.open(
					ChatFragment.makePageRequest(
						advertId = adId,
						userId = userId,
						roomId = 0L,
						userName = lead.user!!.let {
							"${it.firstName ?: ""} ${it.lastName ?: ""}"
						}.trim(),
						userAvatarUrl = lead.user!!.avatarUrl,
						advertImgUrl = lead.advert?.imgUrl,
						advertTitle = lead.advert?.title
					)
				)
			}
			// callback request: mark as processed and call the user
			LeadType.CALLBACK_REQUEST -> {
				// Only leads shown under the new filter are sent to be marked processed, and the
				// result of that request is ignored.
				if (!isProcessedLeadsOnly) {
					lead.lead.notificationId?.let { notificationId ->
						model.processLeads(
							longArrayOf(notificationId),
							INetworkRequestCallback<BaseActionApiResponse> {}
						)
					}
				}
				
				// A lead with no advert is logged with item id 0; with no phone number, nothing is
				// logged or dialled.
				val itemId: Long = lead.advert?.advertId ?: 0L
				val phone = lead.user?.phoneNumber ?: return
				
				JijiApp.app().eventsManager.log(Event.ShowRequestedCallbackContact(itemId))
				
				view?.callUser(phone)
			}
		}
	}
	
	fun applyFilter(isProcessedOnly: Boolean) {
		isProcessedLeadsOnly = isProcessedOnly
		view?.showCurrentLeadsFilter(isProcessedOnly)
		// The header shows the chosen filter at once, then the list is cleared and loaded again
		// for that filter.
		reloadLeadHandlingItems(true)
	}
	
	interface IView : IBasePageView {
		fun showLoadingState(isLoading: Boolean)
		fun showLoadingError()
		fun showEmptyState(processedLeadsOnly: Boolean)
		fun showLeads(leads: List<LeadHandlingItem>)
		fun showLeadType(leadType: LeadType)
		fun callUser(phone: String)
		fun restoreScrollPosition()
		fun showCurrentLeadsFilter(processedOnly: Boolean)
		fun showFilterCounts(newCount: Int?, processedCount: Int?)
	}
}
