/*
 * Drives the leads page by restoring a cached advert list and its paging state from a PageRequest,
 * showing cached stats and adverts, then fetching fresh stats and refetching adverts page by page.
 * Advert loading shares leadAdverts, nextUrl, hasMoreAdverts and isLoadingAdverts: reloadAdverts
 * resets them, and loadMoreAdverts appends each response. Search text either filters the held list
 * locally or triggers a full reload. saveState writes the list and paging state back to the
 * request, and setInitialData reads them back.
 */
package ng.jiji.app.pages.profile.leads

import javax.inject.Inject

import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.chats.ChatsFragment
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.Const
import ng.jiji.utils.interfaces.ICancellable
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.texts.Strings

import org.json.JSONObject

class LeadsPresenter @Inject constructor(
    view: LeadsPresenter.IView,
    private val model: ILeadsModel
) : BasePresenter<LeadsPresenter.IView>(view) {

    private val leadAdverts = mutableListOf<LeadAdvertInfo>()
    private var hasMoreAdverts = true
    private var advertsLoadTask: ICancellable? = null
    private var nextUrl: String? = null
    private var isLoadingAdverts: Boolean = false
    private var searchText: String? = null

    fun setInitialData(request: PageRequest) {
        leadAdverts += model.loadLocalAdverts(request.data)
        hasMoreAdverts = request.canFetchMore()
        nextUrl = request.getExtraUrl()
        searchText = request.getExtra()
    }

    fun present() {
        // show local data
        model.loadLocalStats()?.let {
            view?.showLeadsInfo(it, false)
        }
        view?.showLeadAdverts(leadAdverts, searchText)
        if (leadAdverts.isNotEmpty()) {
            view?.restoreScrollPosition()
        }
        // initiate loading
        loadLeadsStats()
        reloadAdverts()
    }

    fun reloadAdverts() {
        // Resetting paging first makes loadMoreAdverts start again from the first page.
        nextUrl = null
        leadAdverts.clear()
        hasMoreAdverts = true
        try {
            // Any exception from cancel is printed and ignored so the reload still goes ahead.
            advertsLoadTask?.cancel()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        advertsLoadTask = null
        // Cleared so the guard in loadMoreAdverts does not block the new request behind the
        // cancelled one.
        isLoadingAdverts = false
        loadMoreAdverts()
    }

    fun loadMoreAdverts() {
        // At most one advert request runs at a time, and paging stops once the server returned no
        // further URL.
        if (!hasMoreAdverts || isLoadingAdverts) return
        isLoadingAdverts = true
        view?.showLoadingState(true)
        val callback = INetworkRequestCallback<LeadAdvertsResponse> { response ->
            isLoadingAdverts = false
            if (isFinishing) return@INetworkRequestCallback
            view?.showLoadingState(false)
            if (handleError(response.status, response.errorBody)) return@INetworkRequestCallback
            val loadedContainer = response.result as LeadAdvertsResponse
            nextUrl = loadedContainer.nextUrl
            // A null or empty next URL means there is no further page.
            hasMoreAdverts = nextUrl?.isNotEmpty() == true
            leadAdverts += loadedContainer.adverts

            view?.showLeadAdverts(leadAdverts, searchText)
        }
        val moreUrl = nextUrl.fixApiHost()
        val currentSearch = searchText
        // A stored next-page URL takes priority and continues the current listing, whether
        // searched or not. Otherwise the first page comes from search when search text is set, and
        // from the plain listing if not.
        advertsLoadTask = when {
            moreUrl != null -> model.loadMoreRemoteAdverts(moreUrl, callback)
            currentSearch != null -> model.searchRemoteAdverts(currentSearch, callback)
            else -> model.loadRemoteAdverts(callback)
        }
    }

    fun loadLeadsStats() {
        model.loadRemoteLeadsInfo(INetworkRequestCallback<LeadsInfoResponse> { response ->
            if (handleError(response.status, response.errorBody)) return@INetworkRequestCallback
            view?.showLeadsInfo(response.result.leadsStats)
        })
    }

    /**
     * Writes the same four values that setInitialData reads, so a recreated page resumes its list,
     * paging and search.
     */
    fun saveState(request: PageRequest) {
        request.data = model.saveLocalAdverts(leadAdverts)
        request.setCanFetchMore(hasMoreAdverts)
        request.setExtraUrl(nextUrl)
        request.setExtra(searchText)
    }

    /**
     * S_ERROR is consumed here and shows an error unless the page is finishing. Other statuses go
     * to the base handler.
     */
    override fun handleError(status: Status, errorBody: JSONObject?): Boolean {
        if (status == Status.S_ERROR) {
            if (!isFinishing) view?.showLoadingError()
            return true
        }
        return super.handleError(status, errorBody)
    }

    fun applySearchFilter(searchText: String?, delayed: Boolean = false) {
        // Blank input is stored as null, so an all-spaces query clears the search.
        this.searchText = if (searchText.isNullOrBlank()) null else searchText
        // show local filtered data immediatelly
        val adverts = if (searchText == null) leadAdverts
        else leadAdverts.filter { it.advertTitle.contains(searchText, true) }
        view?.showLeadAdverts(adverts, this.searchText)
        if (delayed) {
            // This debounces typing. After SEARCH_DELAY_MILLIS it reruns without delay, which
            // reloads from the server, but only if the stored search text still compares equal,
            // ignoring case, to this call's text.
            getHandler().postDelayed(
                {
                    if (!isFinishing && Strings.compare(this.searchText, searchText, true))
                        applySearchFilter(this.searchText)
                },
                Const.SEARCH_DELAY_MILLIS
            )
        } else {
            reloadAdverts()
        }
    }

    fun openLeadByType(leadType: LeadType, leadStats: LeadStats?) {
        // processed_count is total minus new. For example, totalCount 10 and newCount 3 give
        // new_count 3 and processed_count 7.
        val statsData: JSONObject? = leadStats?.let {
            JSONObject()
                .put("new_count", it.newCount)
                .put("processed_count", it.totalCount - it.newCount)
        }
        val request = when (leadType) {
            LeadType.CALLBACK_REQUEST -> RequestBuilder.makeLeadsByType(58, statsData)
            LeadType.SAVE_AD_TO_FAV -> RequestBuilder.makeLeadsByType(67, statsData)
            LeadType.PHONE_VIEW -> RequestBuilder.makeLeadsByType(56, statsData)
            // Chats open their own page, and the stats are not passed on.
            LeadType.START_CHAT -> ChatsFragment.Companion.makePageRequest()
        }
        view?.open(request)
    }

    /**
     * showLeadAdverts receives either the full held list or its locally filtered view, together
     * with the text to highlight.
     */
    interface IView : IBasePageView {
        fun showLeadsInfo(stats: ProfileLeadsStats?, animated: Boolean = true)
        fun showLoadingState(isLoading: Boolean)
        fun showLoadingError()
        fun showLeadAdverts(leadAdverts: List<LeadAdvertInfo>, highlight: String?);
        fun restoreScrollPosition()
    }
}
