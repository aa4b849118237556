/*
 * Backs a numeric range filter screen. setData parses the filter definition and an optional
 * serialized search request, builds a NumbersRangeField prefilled from that request, and publishes
 * the suggestions, title and field through uiState. Each user change to the field writes the range
 * into searchRequest and starts a debounced background request for the matching advert count. That
 * count is exposed through advertCountState as a loading flag plus found. After
 * setForAuction(true) the count requests are skipped, and setData must run before filterParams is
 * read.
 */
package ng.jiji.app.pages.search_filters.range

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.fields.SearchRequestSnapshotStream
import ng.jiji.app.fields.fields.NumbersRangeField
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.bl_entities.filters.FilterParams
import org.json.JSONObject
import timber.log.Timber

@HiltViewModel
class RangeFilterViewModel @Inject constructor(
    private val api: JijiApi,
    private val categoriesRepository: CategoriesRepository,
    private val searchRequestConverter: SearchRequestConverter,
    private val gsonProvider: GsonProvider,
    val configProvider: ConfigProvider
) : BaseViewModel() {

    /**
     * UIState is a plain class, so each update emits a new instance even when its contents are
     * equal.
     */
    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asLiveData()

    /**
     * found stays -1 until a successful count response arrives; loading is true while a refresh is
     * pending.
     */
    private val _advertCountState = MutableStateFlow(AdCountState(false))
    val advertCountState = _advertCountState.asLiveData()

    lateinit var filterParams: FilterParams
        private set
    var searchRequest = SearchRequest()
        private set
    /**
     * Holds the latest count request so that a newer refresh can cancel it.
     */
    private var filtersJob: Job? = null
    private var forAuction = false
    /**
     * Start time of the previous refresh; it is zero at first, so the first refresh waits the full
     * second.
     */
    private var startDelayTime = 0L

    fun setData(data: String, searchRequestJson: String?) {
        // Malformed request JSON is logged and ignored, and the current searchRequest is kept.
        val searchRequest: SearchRequest? = searchRequestJson?.let {
            try {
                gsonProvider.gson.fromJson<SearchRequest>(
                    it,
                    SearchRequest::class.java
                )
            } catch (e: JsonParseException) {
                Timber.e(e);null
            }
        }
        searchRequest?.let { this.searchRequest = it }
        // If the filter definition can't be built, this returns early: no UI state is published
        // and no count refresh starts.
        filterParams = FilterParams.fromJSON(JSONObject(data)) ?: return
        // Suggestions, title and field are published only when the filter has prefill options.
        filterParams.prefillOptions?.let {

            val items = it.map { item ->
                RangeFilterSuggestionItem(
                    item.label ?: "",
                    item.itemCount,
                    item.from,
                    item.to
                )
            }

            val field = NumbersRangeField(filterParams, filterParams.min, filterParams.max)
            // Each user change copies the new range into searchRequest and restarts the count
            // refresh.
            field.setValueChangedListener { f ->
                SearchRequestSnapshotStream(this.searchRequest).write(f)
                refreshFiltersDelayed()
            }
            // Prefills the field from the request's values under the range's min and max filter
            // names. Values that don't parse as Long count as absent, and the field is left
            // untouched when both are absent.
            this.searchRequest?.let { searchRequest ->
                val min = field.rangeParams.first?.filterName?.let {
                    (searchRequest.filters[it])?.toLongOrNull()
                }
                val max = field.rangeParams.second?.filterName?.let {
                    searchRequest.filters[it]?.toLongOrNull()
                }
                if (min != null || max != null) {
                    field.setValue(Pair<Number?, Number?>(min, max))
                }
            }

            _uiState.update { UIState(items, filterParams.title, field) }
        }
        refreshFiltersDelayed()
    }

    private fun refreshFiltersDelayed() {
        // Marks the count as loading even when auction mode skips the request.
        _advertCountState.update { it.copy(true) }
        if (!forAuction) {
            refreshFilters()
        }
    }

    private fun refreshFilters() {
        // Cancelling before relaunching means that only the last of several quick changes reaches
        // the network, as long as the earlier ones are still waiting.
        filtersJob?.cancel()
        if (!forAuction) {
            launch {
                filtersJob = launch(Dispatchers.Default) {
                    // Waits as long as has passed since the previous refresh, at most one second
                    val timePassed = System.currentTimeMillis() - startDelayTime
                    startDelayTime = System.currentTimeMillis()
                    delay(min(timePassed, 1000L))
                    val params = searchRequestConverter.toGETParams(
                        searchRequest,
                        configProvider.prefs.listingParams
                    ).map { it.first to it.second }.toMutableList()
                    val slug = searchRequest.categorySlug
                    // Without the flag, the category id found for the slug selects the id
                    // endpoint, with the slug endpoint as fallback when no id is found. With the
                    // flag, the slug goes into the query parameters instead.
                    val apiResult = if (!Flags.isActive("app_29193")) {
                        val category = categoriesRepository.getCategory(slug)
                        category?.id?.let {
                            api.getFilters(it, params.toQueryParams())
                        } ?: api.getFiltersBySlug(params.toQueryParams())
                    } else {
                        params.add("seo_cat" to "")
                        slug?.let { params.add("slug" to it) }
                        api.getFiltersBySlug(params.toQueryParams())
                    }
                    // Loading is cleared whatever the result, and found keeps its previous value
                    // unless the response succeeded.
                    _advertCountState.update { it.copy(false) }
                    if (apiResult is NetworkResult.Success) {
                        val response = apiResult.result as GetFiltersResponse
                        if (response.isSuccess) {
                            _advertCountState.update { it.copy(found = response.found) }
                        }
                    }
                }
            }
        }
    }

    fun onSuggestedItemSelected(item: RangeFilterSuggestionItem) {
        // Does nothing when the LiveData holds no value; otherwise it writes the chosen range into
        // searchRequest explicitly.
        val field = uiState.value?.field
        field?.let {
            it.setValue(Pair<Number?, Number?>(item.from, item.to))
            SearchRequestSnapshotStream(searchRequest).write(it)
        }
    }

    /**
     * Reads the StateFlow directly, so the latest field is returned without needing an observer.
     */
    val field get() = _uiState.value.field

    fun setForAuction(isForAuction: Boolean) {
        // Only stores the flag; each later refresh checks it.
        forAuction = isForAuction
    }

    class UIState(
        val items: List<RangeFilterSuggestionItem> = arrayListOf(),
        val title: String = "",
        val field: NumbersRangeField? = null
    )

    data class AdCountState(val loading: Boolean, val found: Int = -1)
}
