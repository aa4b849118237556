package ng.jiji.app.ui.auctions

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.queryOf
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.client.AuctionWebSocketClient
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.model.Params
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import timber.log.Timber

@HiltViewModel
class AuctionsViewModel @Inject constructor(
        private val gsonProvider: GsonProvider,
        private val api: JijiApi,
        private val linkManager: LinkManager,
        private val auctionSocket: AuctionWebSocketClient,
        private val categoriesRepository: CategoriesRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    var filters: List<AuctionFiltersResponse.Filter>? = null
    private var job: Job? = null
    private var searchId: Long? = null
    private var searchSuggestionsJob: Job? = null
    private var suggestedQuery: String? = null
    private lateinit var request: SearchRequest
    private val notifyParams = Params()
    lateinit var searchQueryHistory: List<String>
        private set
    lateinit var displayedSearchSuggestions: List<SearchSuggestResponse.Suggest>

    suspend fun loadFilterValues(filterName: String): List<IFieldValue>? {
        // Filters with a parentSlug are loaded for the parent's current value, e.g. models for the
        // chosen make; without a parent value no query is sent.
        val parentField = filters?.firstOrNull { it.slug == filterName }?.parentSlug
        // Throws if request is still uninitialized when the filter has a parent.
        val parentValue = parentField?.let { request.filters[it] }
        val value = if (parentField != null && parentValue != null)
            queryOf(parentField, parentValue)
        else
            queryOf()
        val response = api.auctionFilterValues(29, filterName, value).handleErrors {
            showMessage(R.string.connection_error)
        }.result?.values
        return response
                ?.onEach { (it as? FieldValue)?.adsCount = null }
    }

    fun onSearchChanged(hasFocus: Boolean, text: String) {
        if (!hasFocus) {
            return
        }
        // Trims and collapses runs of whitespace, so "a   b " becomes "a b" and equal queries
        // compare equal.
        val trimmed = text.trim().replace(Regex("\\s\\s+"), " ")
        // For the same query, the cached suggestions are shown again rather than reloaded; an
        // empty list hides the panel.
        if (suggestedQuery == trimmed) {
            if (displayedSearchSuggestions.isEmpty())
                AdvertsViewModel.HideSearchSuggestions.event()
            else
                AdvertsViewModel.ShowSearchSuggestions(suggests = displayedSearchSuggestions)
                        .event()
        } else {
            suggestedQuery = trimmed
            launch {
                // Cancelling the previous job keeps a slower earlier response from overwriting
                // newer suggestions.
                searchSuggestionsJob?.cancel()
                searchSuggestionsJob = launch(Dispatchers.Default) {
                    loadSearchSuggestions(trimmed)
                }
            }
        }
    }

    fun onSearch(query: String) {
        request.text = query
        searchFirst()
    }

    fun onSearchClick(categoryId: Int, text: String) {
        val slug = categoriesRepository.getCategory(categoryId)?.slug.orEmpty()
        val result = SearchRequestConverter().toPageRequest(SearchRequest(slug, emptyMap())).apply { userExtra = text }
        OpenPage(result).event()
    }

    fun onNotifyClick() {
        if (searchId == null)
            loadFavoriteSearch()
        else {
            val auctionMakes: List<String> = getNotifyMakes()
            val auctionGrades: List<String> = getNotifyGrades()
            val auctionCondition = getNotifyCondition()
            ShowAuctionNotifyDialog(
                    isFirstTime = searchId == null || searchId != 0L,
                    auctionMakes = auctionMakes,
                    auctionGrades = auctionGrades,
                    auctionCondition = auctionCondition,
            ).event()
        }
    }

    fun onNotifyDialogResult(action: String) {
        if (action.isEmpty())
            removeSubscription()
        else {
            val notifyMakes: List<String> = getNotifyMakes()
            val notifyGrades: List<String> = getNotifyGrades()
            val notifyCondition = getNotifyCondition()
            // With no makes chosen yet, the dialog's action is replaced so the make field is asked
            // for first.
            val notifyField = if (notifyMakes.isEmpty()) "filter_attr_1_make" else action
            ShowAuctionsNotifyFragment(notifyField, notifyMakes, notifyGrades, notifyCondition).event()
        }
    }

    private fun getNotifyMakes(): List<String> {
        val auctionMakes: List<String>
        // A null searchId also takes the notifyParams branch, so the current search filters are
        // read only once a subscription was removed.
        if (searchId == null || searchId != 0L) {
            auctionMakes = notifyParams.getValues("filter_attr_1_make") ?: emptyList()
        } else {
            auctionMakes = request.filters["filter_attr_1_make"]?.let { listOf(it) } ?: emptyList()
        }
        return auctionMakes
    }

    private fun getNotifyGrades(): List<String> {
        val result = if (searchId == null || searchId != 0L) {
            notifyParams.getValues("filter_grades") ?: emptyList()
        } else {
            val gradesParam = request.filters["filter_grades"]
            try {
                gradesParam?.let {
                    // Grades are stored in the request as one JSON array string, e.g.
                    // "[\"A\",\"B\"]" parses to the two-item list; malformed JSON is logged and
                    // treated as no grades.
                    val gsonType = object : TypeToken<List<String?>?>() {}.type
                    gsonProvider.gson.fromJson<List<String>>(gradesParam, gsonType)
                }
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: emptyList()
        }
        return result
    }

    private fun getNotifyCondition(): String {
        val auctionCondition = if (searchId == null || searchId != 0L) {
            notifyParams.getValues("filter_attr_2085_selling_condition")?.firstOrNull()
        } else {
            request.filters["filter_attr_2085_selling_condition"]
        } ?: ""
        return auctionCondition
    }

    fun onAuctionsNotifyFragmentResult(searchId: Long) {
        // A 0L result means nothing was saved, so the state and messages are left alone.
        if (searchId != 0L) {
            this.searchId = searchId
            // Stored values are cleared because the saved search is reloaded with
            // loadFavoriteSearch.
            notifyParams.clear()
            _uiState.update { it.copy(showSearchModels = true) }
            ShowMessageRes(R.string.auction_notify_me_success).event()
            loadFavoriteSearch()
        }
    }

    private fun removeSubscription() {
        // A 0L id marks no active subscription, so there is nothing to delete on the server.
        searchId.takeIf { it != 0L }?.let {
            launch {
                (api.removeSearchFromFavorites(it)
                        .handleErrors { showMessage(R.string.connection_error) } as? NetworkResult.Success<*>)
                        ?.let {
                            // State is reset only when the delete returned Success; on failure the
                            // error message shows and the subscription state stays.
                            searchId = 0L
                            notifyParams.clear()
                            _uiState.update { state -> state.copy(showSearchModels = false) }
                            showMessage(R.string.auction_notify_me_cancel_success)
                            showItems()
                        }
            }
        }
    }

    fun onDeleteSearchClick(text: String, currentText: String) {
        searchQueryHistory = searchQueryHistory.filter { it != text }
        // Resetting suggestedQuery forces onSearchChanged to reload, so the deleted entry leaves
        // the list.
        suggestedQuery = null
        onSearchChanged(true, currentText)
    }

    private fun onSearchOnMarketplaceClick(inCars: Boolean = false) {
        val category = if (inCars) "cars" else ""
        val path = if (inCars)
            linkManager.makeAdsListing(category, text = request.text, isAuction = true)
                    .toString()
        else
            linkManager.makeAdsListing(category, text = request.text)
                    .toString()
        // The marker argument lets the listing page know it was opened from auctions.
        val searchPageRequest = AdvertsFragment.makePageRequest(path, "auctions")
                .apply {
                    addArgument("ARG_FROM_AUCTION", true.toString())
                }
        OpenPage(searchPageRequest).event()
    }

    fun onRefresh() {
        searchFirst()
        auctionSocket.connectIfNeeded()
    }

}
