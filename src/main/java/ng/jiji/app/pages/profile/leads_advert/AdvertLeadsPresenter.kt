/*
 * Drives a page that lists the leads for one advert. setInitialData restores the advert, leads,
 * next-page URL and filter from a PageRequest, and present shows them and then reloads from the
 * model. Loading is paged: the first request goes by advert id and filter, later ones follow
 * nextUrl, and each result is appended to the shared leads list until no next URL comes back.
 * saveState writes the same fields back into the request so that setInitialData can rebuild the
 * page. Tapping a lead either opens a chat or, for a callback request, marks it processed and
 * calls the user.
 */
package ng.jiji.app.pages.profile.leads_advert

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.profile.leads.AdvertLeadsResponse
import ng.jiji.app.pages.profile.leads.ILeadsModel
import ng.jiji.app.pages.profile.leads.LeadAdvertInfo
import ng.jiji.app.pages.profile.leads.LeadAdvertsResponse
import ng.jiji.app.pages.profile.leads.LeadType
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.chat.ChatFragment
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.utils.interfaces.ICancellable
import ng.jiji.utils.interfaces.Status
import javax.inject.Inject

class AdvertLeadsPresenter @Inject constructor(
        view: IView,
        private val model: ILeadsModel
) : BasePresenter<AdvertLeadsPresenter.IView>(view) {

    interface IView : IBasePageView {
        fun showAdvertInfo(ad: LeadAdvertInfo?)
        fun showCurrentLeadsFilter(processedOnly: Boolean)
        fun showLeads(leads: List<AdvertLeadItem>)
        fun showEmptyState(processedLeads: Boolean)
        fun showLoadingState(isLoading: Boolean)
        fun showLoadingError()
        fun callUser(phoneNumber: String)

        fun restoreScrollPosition()
    }


    /**
     * Advert whose leads are shown; while it or its advertId is null, loading and opening chats do
     * nothing.
     */
    var ad: LeadAdvertInfo? = null
    /**
     * Set before a request starts and cleared in its callback, so two page loads never run at
     * once.
     */
    private var isLoadingLeads: Boolean = false
    private var isProcessedLeadsOnly: Boolean = false

    // the task of loading leads for the selected advert
    private var leadsLoadingTask: ICancellable? = null

    /**
     * A null nextUrl makes the next load fetch the first page by advert id; hasMoreLeads false
     * stops any further load.
     */
    private var nextUrl: String? = null
    private var hasMoreLeads: Boolean = true
    private val leads: MutableList<AdvertLeadItem> = mutableListOf()

    fun setInitialData(request: PageRequest) {
        request.params?.let { ad = LeadAdvertsResponse.parseLeadAdvert(it) }
        leads.addAll(
                request.data?.mapNotNull { AdvertLeadsResponse.parseAdvertLead(it) } ?: listOf()
        )
        nextUrl = request.extraUrl
        hasMoreLeads = request.canFetchMore()
        // "processed" is the same marker saveState writes, so the filter survives a restore.
        isProcessedLeadsOnly = "processed" == request.extra
    }

    fun present() {
        view?.showLeads(leads)
        // Scroll is restored only when saved leads were put back into the list.
        if (leads.isNotEmpty()) {
            view?.restoreScrollPosition()
        }
        view?.showCurrentLeadsFilter(isProcessedLeadsOnly)

        view?.showAdvertInfo(ad)
        // Always refetches from the first page; the restored leads stay on screen until the first
        // page arrives, because the cleared list is not shown here.
        reloadAdvertLeads()
    }

    fun reloadAdvertLeads(showIntermediateEmptyState: Boolean = false) {
        hasMoreLeads = true
        nextUrl = null
        // Reset so the cancelled request cannot block the new load through the guard in
        // loadMoreAdvertLeads.
        isLoadingLeads = false
        leads.clear()
        // Any exception from cancelling is printed and ignored, so the reload still goes ahead.
        try {
            leadsLoadingTask?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // True only from applyFilter, so leads from the old filter vanish at once.
        if (showIntermediateEmptyState)
            view?.showLeads(leads)

        loadMoreAdvertLeads()
    }

    fun loadMoreAdvertLeads() {
        if (isLoadingLeads || !hasMoreLeads) return
        val advertId = ad?.advertId ?: return

        isLoadingLeads = true
        view?.showLoadingState(true)

        val onLoadingComplete = object : INetworkRequestCallback<AdvertLeadsResponse> {
            override fun onResult(response: NetworkResponse<AdvertLeadsResponse>) {
                // Cleared before the isFinishing check so the flag is reset even when the page is
                // closing.
                isLoadingLeads = false
                if (isFinishing) return
                view?.showLoadingState(false)

                // A plain S_ERROR shows a generic error and keeps the leads already loaded; other
                // failures go to handleError.
                if (response.status === Status.S_ERROR) {
                    view?.showLoadingError()
                    return
                }

                if (handleError(response.status, response.errorBody)) return

                nextUrl = (response.result as AdvertLeadsResponse).nextUrl?.fixApiHost()
                // A null or empty next URL ends paging; for example, an empty string sets
                // hasMoreLeads to false.
                hasMoreLeads = nextUrl?.isNotEmpty() ?: false
                leads.addAll((response.result as AdvertLeadsResponse).leads)
                view.showLeads(leads)

                // The empty state appears only after a successful response when no leads have been
                // loaded in total.
                if (leads.isEmpty())
                    view.showEmptyState(isProcessedLeadsOnly)
            }
        }

        // Follows the server's next-page URL when one exists; otherwise it loads the first page
        // for the advert and filter.
        nextUrl?.let {
            leadsLoadingTask = model.loadMoreRemoteAdvertLeads(it, onLoadingComplete)
            return
        }

        leadsLoadingTask = model.loadRemoteAdvertLeads(advertId, isProcessedLeadsOnly, onLoadingComplete)
    }

    fun saveState(request: PageRequest) {
        request.params = ad?.let { LeadAdvertsResponse.toJSON(it) }
        request.data = leads.map { AdvertLeadsResponse.toJSON(it) }
        request.extraUrl = nextUrl
        request.setCanFetchMore(hasMoreLeads)
        request.extra = if (isProcessedLeadsOnly) "processed" else null
    }

    fun processLead(lead: AdvertLeadItem) {
        when (lead.type) {
            LeadType.START_CHAT, LeadType.SAVE_AD_TO_FAV, LeadType.PHONE_VIEW -> {
                val advertId = ad?.advertId ?: return
                // A missing name part becomes empty, and trim removes the spare space: firstName
                // "Ada" with no lastName gives "Ada".
                val userName = "${lead.user.firstName ?: ""} ${lead.user.lastName ?: ""}".trim()
                view?.open(ChatFragment.makePageRequest(
                        advertId,
                        lead.user.userId,
                        0L,
                        userName,
                        lead.user.avatarUrl,
                        ad?.advertTitle,
                        ad?.advertPrice,
                        ad?.advertImageUrl
                ))
            }

            LeadType.CALLBACK_REQUEST -> {
                // Only leads in the unprocessed view are marked processed, and the callback result
                // is ignored.
                if (!isProcessedLeadsOnly) {
                    lead.notificationId?.let { id ->
                        model.processLeads(longArrayOf(id)) { }
                    }
                }

                // The advert id falls back to 0 for analytics only; without a phone number the
                // method returns before logging or calling.
                val advertId = ad?.advertId ?: 0L
                val phoneNumber = lead.user.phoneNumber ?: return

                // analytics: the requested callback contact is shown
                JijiApp.app().eventsManager.log(Event.ShowRequestedCallbackContact(advertId))

                view?.callUser(phoneNumber)
            }
        }
    }

    /**
     * Stores the filter first, because the reload reads isProcessedLeadsOnly when it builds the
     * first-page request.
     */
    fun applyFilter(isProcessedOnly: Boolean) {
        isProcessedLeadsOnly = isProcessedOnly
        view?.showCurrentLeadsFilter(isProcessedOnly)
        reloadAdvertLeads(true)
    }

}
