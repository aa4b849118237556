/*
 * Backs a search screen by building one list of items from three sources: recent queries stored as
 * JSON in preferences, recently viewed ads from UserHistory, and top searches from the API. The
 * list reaches observers through a StateFlow exposed as LiveData. onShow starts the loaders, and
 * each loader rewrites one of the shared fields lastSearches, viewedAdItems or topSearches, then
 * calls showItems to rebuild the whole list from all three. Typing goes through loadSuggestions,
 * which keeps a single cancellable job and answers only with events. A submitted query moves to
 * the front of lastSearches and leads to an auction or advert results event.
 */
package ng.jiji.app.ui.search

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.api.model.response.TopSearchesResponse
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.storage.UserHistory
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.util.notContains
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.utils.Const
import ng.jiji.utils.ext.isLotId
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val userPreferences: UserPreferences,
    private val eventsManager: IEventsManager,
    private val profileManager: ProfileManager,
    private val gson: GsonProvider,
) : BaseViewModel() {
    /**
     * query is a var so that typing can change it without a copy; items is always replaced whole
     * by showItems.
     */
    data class UiState(
        var query: String = "",
        val items: List<Item> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Most recent first, with no duplicates after saveSearch; only the first MAX_SEARCHES_COUNT
     * entries are persisted, but the in-memory list is not truncated.
     */
    private var lastSearches: List<String> = emptyList()

    /**
     * Filled by syncRecent with at most 20 entries, while showItems shows at most MAX_RECENT_COUNT
     * of them.
     */
    private var viewedAdItems: List<AdItem> = emptyList()

    /**
     * Holds the latest suggestion request so a newer keystroke or a submitted search can cancel
     * it.
     */
    private var searchSuggestionsJob: Job? = null
    /**
     * Null means not loaded yet, and onShow requests it only while it is null; a successful empty
     * response is kept and shows no section.
     */
    private var topSearches: List<TopSearchesResponse.TopSearch>? = null

    data object ShowKeyboard : Event
    data object HideSearchSuggestions : Event
    data class ShowSearchSuggestions(val query: String, val suggestions: List<SearchSuggestResponse.Suggest>) : Event
    data object ShowConfirmClearLastSearchesDialog : Event
    data object ShowConfirmClearViewedAdvertsDialog : Event
    data class ShowAuctionsFragment(val query: String) : Event
    data class ShowAdvertsFragment(val query: String, val source: String, val searchUrl: String?) : Event
    data object ShowRecentlyViewedFragment : Event

    companion object {
        /**
         * Used both for how many recent searches are shown and for how many the clear action
         * removes.
         */
        const val SHOW_SEARCHES_COUNT = 5
        const val MAX_RECENT_COUNT = 10
        const val MAX_SEARCHES_COUNT = 100
        const val MAX_SUGGEST_COUNT = 36
        const val SOURCE_INPUT_SEARCH = "input_search"
        const val SOURCE_RECENT_SEARCH = "recent_search"
        const val SOURCE_AUCTIONS = "auctions"
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        _uiState.update { it.copy(query = "") }
    }

    override fun onShow() {
        // A stored value that fails to parse is logged and treated as an empty list, which then
        // triggers syncSearchesOld.
        val searches = userPreferences.restoreString("last_searches")
        this.lastSearches = searches?.let {
            try {
                gson.gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (ex: JsonParseException) {
                Timber.e(ex)
                null
            }
        }.orEmpty()
        if (this.lastSearches.isEmpty()) {
            syncSearchesOld()
        }
        // showItems below runs at once with whatever fields are set now; the async loaders call
        // showItems again when they finish, so the list can be rebuilt several times per show.
        syncRecent()
        if (topSearches == null) {
            loadTopSearches()
        }
        showItems()
        event(ShowKeyboard)
    }

    @Deprecated("delete after may 2024")
    private fun syncSearchesOld() {
        // Copies searches from UserHistory into preferences, so later onShow calls read the stored
        // JSON instead.
        launch {
            this@SearchViewModel.lastSearches = UserHistory.getLastSearches()
            userPreferences.storeString(
                "last_searches",
                gson.gson.toJson(
                    this@SearchViewModel.lastSearches.take(MAX_SEARCHES_COUNT),
                    List::class.java
                )
            )
            showItems()
        }
    }

    private fun showItems() {
        // Reads the shared fields as they are when the coroutine runs, so the latest loader to
        // finish also publishes the others' data.
        launch(Dispatchers.Default) {
            val newItems = mutableListOf<Item>()
            if (this@SearchViewModel.lastSearches.isNotEmpty()) {
                newItems.add(SearchItem.Title(R.string.you_searched))
                // With 8 stored searches this adds the title plus 5 rows.
                lastSearches.take(SHOW_SEARCHES_COUNT).map {
                    SearchItem.LastSearch(it)
                }.let {
                    newItems.addAll(it)
                }
            }
            if (viewedAdItems.isNotEmpty()) {
                newItems.add(SearchItem.Title(R.string.recently_viewed))
                newItems.add(
                    SearchItem.ViewedAdverts(
                        buildList {
                            addAll(
                                viewedAdItems.take(MAX_RECENT_COUNT).map {
                                    SearchItem.ViewedAdvert(
                                        id = it.id,
                                        imgUrl = it.imgUrl ?: "",
                                        title = it.title,
                                        price = it.priceText
                                    )
                                }
                            )
                            // With 20 viewed ads this gives 10 cards and a show-all entry; with
                            // exactly 10 there is no show-all entry.
                            if (viewedAdItems.size > MAX_RECENT_COUNT) {
                                add(SearchItem.ShowAllViewedAdverts)
                            }
                        }
                    )
                )
            }
            topSearches?.takeIf { it.isNotEmpty() }?.let {
                newItems.add(SearchItem.TopSearches(it))
            }
            _uiState.update {
                it.copy(items = newItems)
            }
        }
    }

    private fun loadTopSearches() {
        // Any loading already in progress skips the request; topSearches stays null, so the next
        // onShow tries again.
        if (loading != Loading.NONE) return
        val newLoading = when {
            // A blocking indicator is used only when there is nothing else on screen to show.
            topSearches == null && lastSearches.isEmpty() && viewedAdItems.isEmpty() ->
                Loading.BLOCKING

            else ->
                Loading.NON_BLOCKING
        }
        _viewState.update { it.copy(loading = newLoading) }
        launch {
            val result = jijiApi.topSearches()
            // Loading is cleared whatever the result; a failure leaves topSearches null for a
            // retry on the next show.
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (result is NetworkResult.Success) {
                val searches = result.result.topSearches
                eventsManager.log(
                    SimpleTagEvent(
                        event = "user_history",
                        param1 = "show_top_searches",
                        param2 = searches.toString()
                    )
                )
                topSearches = searches
                showItems()
            }
        }
    }

    private fun syncRecent() {
        launch(Dispatchers.Default) {
            // Fetches 20 so showItems can tell whether more than MAX_RECENT_COUNT exist.
            viewedAdItems = UserHistory.getLastViews(20)
            showItems()
        }
    }

    /**
     * Actions not listed fall through to Unit.
     */
    fun onAction(action: Action) = when (action) {
        is SearchItemsAdapter.OnClearLastSearchesClick ->
            event(ShowConfirmClearLastSearchesDialog)

        is SearchItemsAdapter.OnClearViewedAdvertsClick ->
            event(ShowConfirmClearViewedAdvertsDialog)

        is SearchItemsAdapter.OnLastSearchClick ->
            onLastSearchClick(action.query)

        is SearchItemsAdapter.OnTopSearchClick ->
            onTopSearchClick(action.topSearch)

        is SearchItemsAdapter.OnInsertClick -> {
            // Copies the text into the field without searching and keeps the keyboard up for
            // editing.
            _uiState.update { it.copy(query = action.query) }
            event(ShowKeyboard)
        }

        is SearchItemsAdapter.OnAllViewedAdvertsClick -> {
            eventsManager.log(
                SimpleTagEvent(
                    event = "user_history",
                    param1 = "open_all_viewed_ads",
                    param2 = viewedAdItems.size.toString()
                )
            )
            event(ShowRecentlyViewedFragment)
        }

        is SearchItemsAdapter.OnAdvertClick -> {
            // The logged position is -1 when the id is not among the loaded viewed ads.
            val index = viewedAdItems.indexOfFirst { it.id == action.id }
            eventsManager.log(
                SimpleTagEvent(
                    event = "user_history",
                    param1 = "open_ad",
                    param2 = index.toString()
                )
            )
            event(SavedViewModel.ShowAdvertFragment(action.id))
        }

        else -> Unit
    }

    fun onSearchTextChanged(query: String) {
        // Text equal to the state's query, for example one just set by a click, starts no request.
        if (_uiState.value.query != query) {
            // Writes into the current state object, so the flow holds the same reference and
            // uiState observers get no new emission while typing.
            _uiState.value.query = query
            loadSuggestions(query)
        }
    }

    fun onInsertClick(query: String) {
        if (_uiState.value.query != query) {
            _uiState.update { it.copy(query = query) }
            // Inserted text is requested at once, without the typing delay.
            loadSuggestions(query, withDelay = false)
        }
    }

    /**
     * Time the last delayed request started; at 0 the first delay works out as the full
     * SEARCH_DELAY_MILLIS.
     */
    private var startDelayTime = 0L
    private fun loadSuggestions(query: String, withDelay: Boolean = true) {
        launch {
            // Cancelling first means only the newest query can emit suggestions; a cancelled job
            // stops at its delay.
            searchSuggestionsJob?.cancel()
            searchSuggestionsJob = launch(Dispatchers.Default) {
                // Queries shorter than the minimum hide suggestions instead of requesting them.
                if (query.length < Const.SEARCH_MIN_CHARS) {
                    event(HideSearchSuggestions)
                    return@launch
                }
                if (withDelay) {
                    // Wait no longer than the time since the previous request, capped at one second
                    val time = System.currentTimeMillis() - startDelayTime
                    startDelayTime = System.currentTimeMillis()
                    delay(minOf(time, Const.SEARCH_DELAY_MILLIS))
                }
                val result = jijiApi.searchSuggestions(query)
                // Failed requests emit nothing, so the suggestions already shown stay as they are.
                if (result is NetworkResult.Success) {
                    event(
                        ShowSearchSuggestions(
                            query = query,
                            suggestions = result.result.results.take(MAX_SUGGEST_COUNT)
                        )
                    )
                }
            }
        }
    }

    fun onSearchClick(query: String, searchUrl: String? = null) {
        // Stops a pending suggestion request so its result cannot appear after the search opens.
        searchSuggestionsJob?.cancel()
        event(HideSearchSuggestions)

        _uiState.update { it.copy(query = query) }
        // Moves the query to the front in memory; saveSearch repeats this and persists it, and on
        // the auction path only after a successful lookup.
        lastSearches = listOf(query) + lastSearches.filter { it != query }
        eventsManager.log(
            SimpleTagEvent("user_history", SOURCE_INPUT_SEARCH, query)
        )
        openSearch(query, SOURCE_INPUT_SEARCH, searchUrl)
    }

    private fun onLastSearchClick(query: String) {
        searchSuggestionsJob?.cancel()
        event(HideSearchSuggestions)
        _uiState.update { it.copy(query = query) }
        eventsManager.log(
            SimpleTagEvent("user_history", "open_user_search", query)
        )
        openSearch(query, SOURCE_RECENT_SEARCH)
    }

    private fun openSearch(query: String, searchSource: String, searchUrl: String? = null) {
        // Queries that look like lot ids are checked against auctions first, but only when
        // auctions are enabled for the profile.
        if (query.isLotId() && profileManager.isAuctionEnabled()) {
            launch {
                val params = hashMapOf(
                    "slug" to "cars",
                    "soon" to "1",
                    "query" to query
                )
                _viewState.update { it.copy(loading = Loading.NON_BLOCKING) }
                val result = jijiApi.auctionList(null, params)
                _viewState.update { it.copy(loading = Loading.NONE) }
                // On any non-success result nothing navigates and the query is not persisted.
                val r = handleErrors(result)
                if (r is NetworkResult.Success) {
                    saveSearch(query)
                    // An empty auction list falls back to normal advert results.
                    if (r.result.auctions.isEmpty()) {
                        event(ShowAdvertsFragment(query, searchSource, searchUrl))
                    } else {
                        event(ShowAuctionsFragment(query))
                    }
                }
            }
        } else {
            saveSearch(query)
            event(ShowAdvertsFragment(query, searchSource, searchUrl))
        }
    }

    private fun onTopSearchClick(topSearch: TopSearchesResponse.TopSearch) {
        searchSuggestionsJob?.cancel()
        event(HideSearchSuggestions)

        // The label becomes the query and is saved, but navigation follows the top search's own
        // URL rather than openSearch.
        _uiState.update { it.copy(query = topSearch.label) }
        eventsManager.log(
            SimpleTagEvent("user_history", "open_top_search", topSearch.label)
        )
        saveSearch(topSearch.label)

        event(OpenLink(topSearch.url, DeepLinkSource.TOP_SEARCHES))
    }

    internal fun saveSearch(query: String) {
        // For example, ["b","a","c"] with query "a" becomes ["a","b","c"].
        lastSearches = listOf(query) + lastSearches.filter { it != query }
        userPreferences.storeString(
            "last_searches",
            gson.gson.toJson(lastSearches.take(MAX_SEARCHES_COUNT), List::class.java)
        )
    }

    fun onConfirmClearViewedAdvertsClick() {
        launch {
            // Clears the stored history before resetting the in-memory list and rebuilding.
            UserHistory.clearViewHistory()
            viewedAdItems = emptyList()
            showItems()
        }
    }

    fun onConfirmClearLastSearchesClick() {
        // Drops the searches currently shown on screen
        val last = lastSearches.take(SHOW_SEARCHES_COUNT)
        // Keeps the entries for which notContains(last, it) holds; with s1..s8 stored, s1..s5 go
        // and s6..s8 become the shown list.
        lastSearches = lastSearches.filter { notContains(last, it) }
        // Stores the whole remaining list, without the MAX_SEARCHES_COUNT limit that saveSearch
        // applies.
        userPreferences.storeString(
            "last_searches",
            gson.gson.toJson(lastSearches, List::class.java)
        )
        showItems()
    }
}
