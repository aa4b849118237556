/*
 * Backs the advert-list filter screen. It keeps one mutable SearchRequest and loads the filter
 * definitions, found-ad count and sort types that match it from the API. It turns these into
 * FiltersItem rows, published through a StateFlow that is exposed as LiveData. Row clicks arrive
 * through onAction and become Events that open pickers or dialogs. Picker results come back
 * through the on…Picked, on…Selected and on…Result methods, which edit the request, redraw the
 * rows and reload the filters. onCreateViewModel has to run before onShow, so that the request,
 * periods and category arguments are in place before the first load.
 */
package ng.jiji.app.ui.adverts.filters

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.fields.FilterIconsProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.filters.AdsListingSortParams
import ng.jiji.utils.Const
import ng.jiji.utils.json.JSON
import ng.jiji.regions.entities.Region
import ng.jiji.regions.providers.IRegionProvider
import ng.jiji.utils.numbers.NumberRankFormat
import timber.log.Timber

/**
 * Both configProvider and config are ConfigProvider instances. config is read once, at
 * construction, for configParams, while configProvider.prefs is read again on every filter load
 * and analytics call.
 */
@HiltViewModel
class FiltersViewModel @Inject constructor(
    val api: JijiApi,
    val searchRequestConverter: SearchRequestConverter,
    val configProvider: ConfigProvider,
    val gsonProvider: GsonProvider,
    val regionProvider: IRegionProvider,
    val profileManager: ProfileManager,
    val categoriesRepository: CategoriesRepository,
    val converter: AdvertsConverter,
    private val eventsManager: IEventsManager,
    config: ConfigProvider,
) : BaseViewModel() {

    /**
     * items are the rows in display order. adsCount is the found count from the last successful
     * load; it is null before any load has succeeded and after onClearClick.
     */
    data class UiState(
        val items: List<FiltersItem> = emptyList(),
        val adsCount: Int? = null,
    )

    /**
     * Carries the same request object this view model keeps editing, not a copy, because a data
     * class constructor only stores the reference.
     */
    data class FinishWithResult(val request: SearchRequest) : Event

    /**
     * The whole request is passed along with the filter; onRangeFilterPicked takes a complete
     * SearchRequest and adopts it as the current one.
     */
    data class OpenRangeFilterActivity(
        val request: SearchRequest,
        val filter: GetFiltersResponse.Filter
    ) : Event

    /**
     * In this class fieldName is always FILTER_SORT, which is what lets onSelectResult route the
     * chosen value to request.sort.
     */
    class ShowSortOrderDialog(
        val fieldName: String,
        val items: List<SelectItem.Single>
    ) : Event

    data class OpenMultiSelectionPicker(val input: MultiSelectFilterActivityContract.Input) : Event

    /**
     * Names of the four fixed rows. Every other row name is a filter slug taken from the server
     * response.
     */
    companion object {
        const val FILTER_REGION = "region_id"
        const val FILTER_CATEGORY = "category_id"
        const val FILTER_SORT = "sort"
        const val FILTER_PERIOD = "period"
    }

    /**
     * Written only by showItems, through update on Dispatchers.Default; asLiveData delivers the
     * latest state to active observers.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * The search being edited. It is replaced in onCreateViewModel and onRangeFilterPicked, and
     * mutated in place everywhere else.
     */
    private var request = SearchRequest()
    private val configParams: AdsListingSortParams = config.prefs.listingParams
    /**
     * When set, the category row is always shown. Its value and clear button are hidden while the
     * chosen category is this top category, and clearing the category returns to it instead of to
     * null.
     */
    private var fixedTopCategoryId: Int? = null
    private var categoryTag = ""
    /**
     * Filled only from the ARG_PERIODS argument and never reloaded; the period row appears only
     * for a slug found in this list.
     */
    private var periods = emptyList<SearchAdsResponse.PeriodType>()
    private var adsCount: Int? = null
    /**
     * Stays null until a load succeeds; onShow treats null as "not loaded yet".
     */
    private var filters: List<GetFiltersResponse.Filter>? = null
    private var sorts: List<GetFiltersResponse.Sort.Type>? = null
    /**
     * Filled by the first successful fetch in onCategoryClick and reused for every later click.
     */
    private var categoriesAdsCounts = emptyList<SearchAdsResponse.Category>()
    private var initialCategorySlug: String? = null
    /**
     * Each refreshFilters cancels the previous job, so only the response for the latest request is
     * applied.
     */
    private var filtersJob: Job? = null

    /**
     * JvmName avoids a JVM signature clash between this property's getter and the
     * getAnalyticsParams() method below. The value is built through converter and a JSON round
     * trip, not through searchRequestConverter.
     */
    val analyticsParams: Map<String, Any?>
        @JvmName("getPageAnalyticsParams") get() = JSON.jsonToDefaultMap(converter.toAnalyticsPageParams(request))

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // A missing ARG_REQUEST makes Gson return null, and malformed JSON throws a
        // JsonParseException subtype. Either way the elvis keeps the default SearchRequest().
        request = try {
            gsonProvider.gson.fromJson(arguments?.get("ARG_REQUEST"), SearchRequest::class.java)
        } catch (ex: JsonParseException) {
            Timber.e(ex)
            null
        } ?: request
        // Remembered once, so that showItems can tell whether the screen was opened with a
        // category already chosen.
        initialCategorySlug = request.categorySlug

        // A missing or non-numeric argument leaves no fixed top category.
        fixedTopCategoryId = arguments?.get("ARG_FIXED_TOP_CATEGORY_ID")?.toIntOrNull()
        categoryTag = arguments?.get("ARG_CATEGORY_TAG") ?: ""

        // Same fallback as above: absent or malformed period JSON yields an empty list, and the
        // period row then never appears.
        periods = try {
            val type = object : TypeToken<List<SearchAdsResponse.PeriodType>>() {}.type
            gsonProvider.gson.fromJson<List<SearchAdsResponse.PeriodType>>(arguments?.get("ARG_PERIODS"), type)
        } catch (ex: JsonParseException) {
            Timber.e(ex)
            null
        } ?: emptyList()
    }

    override fun onShow() {
        super.onShow()
        // A failed load leaves filters null, so the next onShow retries.
        if (filters == null) {
            refreshFilters()
        }
    }

    /**
     * onFinish runs only after a successful response, after the new filters, count and sorts are
     * stored and before showItems. This lets callers such as onCategoriesResult and onSelectResult
     * read the new filter list and edit the request before the rows are redrawn.
     */
    private fun refreshFilters(onFinish: suspend () -> Unit = { }) {
        filtersJob?.cancel()
        filtersJob = launch {
            // GET params come from the request and the current listing prefs. They are copied into
            // a mutable list so that extra keys can be appended.
            val params = searchRequestConverter.toGETParams(request, configProvider.prefs.listingParams)
                .map { it.first to it.second }.toMutableList()

            val categorySlug = request.categorySlug
            // With the flag active, the slug endpoint is always used, with an empty seo_cat and a
            // slug param when a category is set. Otherwise the slug is resolved to an id; a null
            // or unknown slug gives 0, which falls back to the slug endpoint without a slug param.
            val response = if (Flags.isActive("app_29193")) {
                params.add("seo_cat" to "")
                if (categorySlug != null) {
                    params.add("slug" to categorySlug)
                }
                api.getFiltersBySlug(params.toQueryParams())
            } else {
                val categoryId = categoriesRepository.getCategory(categorySlug)?.id ?: 0
                when {
                    categoryId == 0 -> api.getFiltersBySlug(params.toQueryParams())
                    else -> api.getFilters(categoryId, params.toQueryParams())
                }
            }

            // Loading is cleared on every outcome. On failure the previous filters, count and
            // sorts stay and no rows are redrawn.
            setLoading(Loading.NONE)
            if (response is NetworkResult.Success && response.result.isSuccess) {
                filters = response.result.filters
                adsCount = response.result.found
                sorts = response.result.sort.types

                onFinish()
                showItems()
            }
        }
    }

    /**
     * Action types other than these two are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is FilterAction.FilterClick -> openFilterPicker(action.item.name)
            is FilterAction.ClearFilterClick -> clearFilter(action.item.name)
        }
    }

    /**
     * Clears one row and then redraws at once with the old data, before the reload brings the new
     * count and filter set.
     */
    private fun clearFilter(name: String) {
        when (name) {
            FILTER_PERIOD -> request.period = null
            FILTER_SORT -> request.sort = null
            // 0 means no region; showItems treats any id of 0 or less as unset.
            FILTER_REGION -> request.regionId = 0
            FILTER_CATEGORY -> {
                // With a fixed top category, the slug returns to that category's slug, or to null
                // if the repository does not know the id; without one it becomes null.
                val topCategorySlug = fixedTopCategoryId?.let { categoriesRepository.getCategory(it)?.slug }
                request.categorySlug = topCategorySlug
            }
            else -> {
                // For range filters, both the min and max keys are removed as well as the filter's
                // own key.
                val filter = filters?.find { it.slug == name }
                // If the slug is not in the loaded list, the slug itself is used as the request
                // key.
                if (filter != null) {
                    filter.filterData?.min?.fieldName?.let { request.removeFilter(it) }
                    filter.filterData?.max?.fieldName?.let { request.removeFilter(it) }
                }
                request.removeFilter(filter?.filterName ?: name)
                // clear all filters that use this filter as parent
                clearDependantFilters(name)
            }
        }
        showItems()
        refreshFilters()
    }

    /**
     * The fixed rows are handled first and return early. Any other name is looked up among the
     * loaded filters by slug, and an unknown slug opens nothing.
     */
    private fun openFilterPicker(filterName: String) {
        when (filterName) {
            FILTER_PERIOD -> {
                // A period with a null slug gets the empty id, which onPeriodSelected stores as no
                // period.
                val items = periods.map {
                    SelectItem.Single(it.slug ?: "", it.label, count = it.found, selected = it.slug == request.period)
                }
                event(ProSalesViewModel.ShowSelectPeriodDialog(items))
                return
            }
            FILTER_SORT -> {
                // When request.sort is null or not offered, the first server sort is marked
                // selected, matching the sort row in showItems.
                val displayableSort = sorts?.find { it.value == request.sort } ?: sorts?.firstOrNull()

                val items = sorts?.map {
                    SelectItem.Single(it.value, it.name, selected = it.value == displayableSort?.value)
                } ?: emptyList()
                event(ShowSortOrderDialog(FILTER_SORT, items))
                return
            }
            FILTER_REGION -> {
                // categoryId is null when the slug is null or unknown; parentAllowed lets a parent
                // region be picked, not just a leaf.
                val category = categoriesRepository.getCategory(request.categorySlug)
                val categoryId = category?.id
                val regionInput = RegionViewModel.Input(
                    regionId = request.regionId,
                    categoryId = categoryId,
                    parentAllowed = true,
                )
                event(FieldsManager.OpenRegionPicker(regionInput))
                return
            }
            FILTER_CATEGORY -> {
                onCategoryClick()
                return
            }
        }

        val filter = filters?.find { it.slug == filterName } ?: return

        // Popular values come first, then the possible values whose value is not already popular.
        // Example: popular [b] and possible [a, b, c] give [b, a, c].
        val possibleValues = (filter.popularValues ?: emptyList()) +
                (filter.possibleValues?.filter { filter.popularValues.orEmpty().all { p -> p.value != it.value } } ?: emptyList())

        when (filter.visualType) {
            "select" -> {
                // The selection is read under filterName, but the dialog is keyed by slug;
                // onSelectResult maps the slug back through filterNameOf.
                val selectedValue = request.filters[filter.filterName] as? String
                val selectItems = possibleValues.map {
                    SelectItem.Single(it.value, it.title ?: it.value, "", it.count, selectedValue == it.value)
                }
                // Lists longer than MAX_ITEMS_SHOW_DIALOG_COUNT open a full fragment instead of a
                // dialog.
                if (selectItems.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
                    event(FieldsManager.ShowSingleSelectFragment(filter.slug, filter.label, selectItems, false))
                } else {
                    event(FieldsManager.ShowSingleSelectDialog(filter.slug, filter.label, selectItems, false))
                }
            }
            "price_range",
            "slider" -> {
                event(OpenRangeFilterActivity(request, filter))
            }
            "sort_order" -> {
                val selectItems = possibleValues.map {
                    SelectItem.Single(it.value, it.title ?: it.value, selected = request.sort == it.value)
                }
                event(FieldsManager.ShowSingleSelectDialog(filter.slug, filter.label, selectItems, true))
            }
            "multiselect" -> {
                // The stored value is either a JSON array string, as written by
                // onMultiSelectFilterPicked, or one plain value. A malformed array yields an empty
                // selection, and ids missing from possibleValues are dropped.
                val selectedIds = (request.filters[filter.filterName] as? String)?.let { str ->
                    if (str.startsWith("[")) {
                        try {
                            gsonProvider.gson.fromJson(str, List::class.java) as? List<String>
                        } catch (ex: JsonParseException) {
                            Timber.e(ex)
                            null
                        }
                    } else {
                        listOf(str)
                    }
                }?.mapNotNull { id -> possibleValues.find { it.value == id } }?.toSet() ?: emptySet()
                // Picker ids are the hash codes of the value strings, and the same hash is used
                // for selectedIds, so both sides match by value.
                val values = possibleValues.map {
                    FieldValue(
                        id = it.value.hashCode(),
                        name = it.value,
                        title = it.title,
                        count = it.count,
                        popular = filter.popularValues?.any { v -> v.value == it.value } ?: false,
                    )
                }
                // The picker is named by slug; onMultiSelectFilterPicked maps the slug to the
                // filter name through filterNameOf.
                val input = MultiSelectFilterActivityContract.Input(
                    id = filter.slug.hashCode(),
                    name = filter.slug,
                    title = filter.label,
                    placeholder = filter.filterPlaceholder,
                    possibleValues = values,
                    selectedIds = selectedIds.map { it.value.hashCode() },
                )
                event(OpenMultiSelectionPicker(input))
            }
            else -> {
                return
            }
        }
    }

    /**
     * Resetting adsCount hides the count in the redraw below until the reload returns a new one.
     */
    fun onClearClick() {
        request.clearFilters()
        adsCount = null
        showItems()
        refreshFilters()
    }

    fun onShowAdsClick() {
        event(FinishWithResult(request))
    }

    fun showItems() {
        // Rows are built off the main thread. filters is copied to a local value so the whole pass
        // sees one list. If no load has succeeded yet, an empty list is emitted. Row order is
        // category, region, server filters, sort, period.
        launch(Dispatchers.Default) {
            val list = mutableListOf<FiltersItem>()
            val filters = filters
            if (filters != null) {
                val categorySlug = request.categorySlug
                val category = categorySlug?.let { categoriesRepository.getCategory(it) }

                // category
                if (initialCategorySlug == null || category == null || fixedTopCategoryId != null) {
                    val text = when {
                        // These two fixed top category ids get the specialization label instead of
                        // the category label when no category is chosen.
                        category == null && (fixedTopCategoryId == 47 || fixedTopCategoryId == 110) -> Text(R.string.specialization)
                        category == null -> Text(R.string.category)
                        else -> Text(category.name)
                    }

                    list += FiltersItem(
                        name = FILTER_CATEGORY,
                        label = text,
                        value = category?.takeIf { fixedTopCategoryId == null || it.id != fixedTopCategoryId }?.name,
                        placeholder = null,
                        iconResId = 0,
                        showClear = category != null && (fixedTopCategoryId == null || category.id != fixedTopCategoryId),
                    )
                }
                // region
                val regionName =
                    request.regionId.takeIf { it > 0 }?.let { regionProvider.getRegion(it)?.name }
                list += FiltersItem(
                    name = FILTER_REGION,
                    label = Text(R.string.location),
                    value = regionName,
                    placeholder = null,
                    iconResId = R.drawable.ic_filter_location,
                    showClear = true,
                )
                // filters
                val filtersItems = filters
                    .filterNot {
                        // A select or multiselect filter with no popular and no possible values is
                        // hidden, because its picker would be empty.
                        val type = it.visualType
                        (type == "select" || type == "multiselect") &&
                                it.popularValues.isNullOrEmpty() &&
                                it.possibleValues.isNullOrEmpty()
                    }
                    .map { filter ->
                        FiltersItem(
                            name = filter.slug,
                            label = Text(filter.label),
                            value = getFilterDisplayableValue(filter),
                            placeholder = null,
                            iconResId = FilterIconsProvider.getFilterIcon(filter.slug) ?: 0,
                            showClear = true,
                        )
                    }
                list += filtersItems
                // sort
                val sorts = sorts
                // The sort row falls back to the first sort. It is missing only when the server
                // sent no sorts, and it never offers a clear button.
                val displayableSort = sorts?.find { it.value == request.sort } ?: sorts?.firstOrNull()
                if (displayableSort != null) {
                    list += FiltersItem(
                        name = FILTER_SORT,
                        label = Text(R.string.sort_order),
                        value = displayableSort.name,
                        placeholder = null,
                        iconResId = R.drawable.ic_filter_sort,
                        showClear = false,
                    )
                }
                // periods
                val period = periods.find { it.slug == request.period }
                if (period != null) {
                    list += FiltersItem(
                        name = FILTER_PERIOD,
                        label = Text(R.string.show_adverts_posted),
                        value = period.label,
                        placeholder = null,
                        iconResId = R.drawable.ic_filter_time,
                        showClear = false,
                    )
                }
            }
            _uiState.update { it.copy(items = list, adsCount = adsCount) }
        }
    }

    /**
     * Gives the text shown on a filter row, or null when nothing is chosen; the popular-first
     * merge matches openFilterPicker.
     */
    private fun getFilterDisplayableValue(filter: GetFiltersResponse.Filter): String? {
        val possibleValues = (filter.popularValues ?: emptyList()) +
                (filter.possibleValues?.filter { filter.popularValues.orEmpty().all { p -> p.value != it.value } } ?: emptyList())

        return when (filter.visualType) {
            "select" -> {
                // Shows the matched value's title, or the raw stored value when the title or the
                // match is missing.
                val selectedValue = request.filters[filter.filterName] as? String ?: return null
                possibleValues.find { it.value == selectedValue }?.title ?: selectedValue
            }
            "slider" -> {
                // Keys fall back to slug__min and slug__max. Non-numeric values count as unset.
                // Example: min "10" and max unset give "> 10"; both "5" give "5".
                val minKey = filter.filterData?.min?.fieldName ?: "${filter.slug}__min"
                val maxKey = filter.filterData?.max?.fieldName ?: "${filter.slug}__max"

                val min = (request.filters[minKey] as? String)?.toLongOrNull()
                val max = (request.filters[maxKey] as? String)?.toLongOrNull()
                when {
                    min == null && max == null -> null
                    min == max -> "$min"
                    max == null -> "> $min"
                    min == null -> "< $max "
                    else -> "$min - $max"
                }
            }
            "sort_order" -> {
                possibleValues.find { it.value == request.sort }?.title
                    ?: request.sort
            }
            "price_range" -> {
                // Price bounds of 0 or less count as unset. The currency symbol is prefixed only
                // when it is configured.
                val priceMin = request.priceMin?.takeIf { it > 0 }
                val priceMax = request.priceMax?.takeIf { it > 0 }
                val currencySymbol = configProvider.prefs.currencySymbol

                when {
                    priceMin == null && priceMax == null -> null
                    currencySymbol == null -> NumberRankFormat.formatRange(priceMin, priceMax)
                    else -> "$currencySymbol ${NumberRankFormat.formatRange(priceMin, priceMax)}"
                }
            }
            "multiselect" -> {
                val selectedIds = (request.filters[filter.filterName] as? String)?.let { str ->
                    if (str.startsWith("[")) {
                        try {
                            gsonProvider.gson.fromJson(str, List::class.java) as? List<String>
                        } catch (ex: JsonParseException) {
                            Timber.e(ex)
                            null
                        }
                    } else {
                        listOf(str)
                    }
                }
                // Unknown ids are shown raw; the labels are sorted and joined, so ["b", "a"] with
                // titles B and A shows "A, B".
                selectedIds?.map { id -> possibleValues.find { it.value == id }?.title ?: id }
                    ?.sorted()
                    ?.joinToString(", ")
            }
            else -> null
        }
    }

    /**
     * A null or empty set removes the filter. Otherwise the value names are stored as a JSON array
     * string, for example ["a","b"], the format that openFilterPicker and
     * getFilterDisplayableValue parse back.
     */
    fun onMultiSelectFilterPicked(name: String, values: Set<IFieldValue>?) {
        if (values.isNullOrEmpty()) {
            request.removeFilter(filterNameOf(name))
        } else {
            val list = values.map { it.name }
            val raw = gsonProvider.gson.toJson(list, List::class.java)
            if (raw != null) {
                request.setFilter(filterNameOf(name), raw)
            }
        }

        showItems()
        refreshFilters()
    }

    /** The request keeps a filter's value under its filter_name, as the list page and the server read it. */
    private fun filterNameOf(slug: String): String = filters?.find { it.slug == slug }?.filterName ?: slug

    fun onRangeFilterPicked(
        filterName: String?,
        min: Int?,
        max: Int?,
        request: SearchRequest,
    ) {
        // The passed request replaces the current one whole, so any in-place edits are taken from
        // it rather than merged.
        this.request = request
        showItems()
        refreshFilters()
    }

    fun onSelectResult(fieldName: String, valueId: String) {
        // A sort choice is stored without reloading filters; only the rows are redrawn.
        if (fieldName == FILTER_SORT) {
            request.sort = valueId
        } else {
            // An empty id clears the filter. Changing a filter also clears every filter that
            // depends on it.
            if (valueId.isEmpty()) {
                request.removeFilter(filterNameOf(fieldName))
            } else {
                request.setFilter(filterNameOf(fieldName), valueId)
            }
            clearDependantFilters(fieldName)
            // After the reload, and only with the flag active, the picker for the first child
            // filter of this field opens, so a dependent value can be chosen next.
            refreshFilters {
                if (Flags.isActive("app_13876_open_child")) {
                    filters
                        ?.find { it.parentSlug == fieldName }
                        ?.let {
                            openFilterPicker(it.slug)
                        }
                }
            }
        }
        // Runs at once with the old filter list; the reload redraws again when it finishes.
        showItems()
    }

    /**
     * Walks parentSlug links depth-first. Example: make, then model, then trim; clearing make
     * removes the model and trim keys. Only filters in the loaded list are considered.
     */
    private fun clearDependantFilters(fieldName: String) {
        this.filters?.filter {
            it.parentSlug == fieldName
        }?.forEach {
            request.removeFilter(it.filterName)
            clearDependantFilters(it.slug)
        }
    }

    fun onCategoryClick() {
        // Ignored while any loading indicator is shown, which prevents a second fetch during the
        // first.
        if (loading != Loading.NONE) return
        if (categoriesAdsCounts.isEmpty()) {
            showLoading(Loading.BLOCKING)
            // The first click fetches the ad list for the current region, adult setting, search
            // params and category path, only to read its per-category counts.
            launch {
                val params = hashMapOf<String, String>()

                val regionId = request.regionId.takeIf { it > 0 }
                if (regionId != null) {
                    params["region_id"] = regionId.toString()
                }
                params["is_adult"] = (profileManager.isAdult() && Flags.isActive("app_19549")).toString()
                converter.searchUrlParams(request, configParams)?.forEach {
                    params[it.first] = it.second
                }

                val categorySlug = request.categorySlug
                // The path is "/slug", or "/slug/tag" when a tag is set; the tag is added only
                // with a slug, and no slug gives "".
                var url = if (categorySlug != null && categorySlug.isNotEmpty()) "/$categorySlug" else ""
                if (url.isNotEmpty() && categoryTag.isNotEmpty()) {
                    url = "$url/$categoryTag"
                }
                val response = api.advertList(url, "", params.toQueryParams(), null)

                // On failure nothing opens and the cache stays empty, so the next click fetches
                // again.
                showLoading(Loading.NONE)
                if (response is NetworkResult.Success) {
                    categoriesAdsCounts =  response.result.categories.orEmpty()
                    event(AdvertsViewModel.ShowCategoriesFragment(request.categorySlug.orEmpty(), categoriesAdsCounts))
                }
            }
        } else {
            event(AdvertsViewModel.ShowCategoriesFragment(request.categorySlug.orEmpty(), categoriesAdsCounts))
        }
    }

    fun onCategoriesResult(slug: String) {
        // Picking the current category changes nothing.
        if (request.categorySlug != slug) {
            request.categorySlug = slug
            showItems()
            refreshFilters {
                // Runs only after the new filter set has loaded. Any request key that is neither a
                // filter name nor the min/max field name of a range filter is dropped, so values
                // from the old category are never sent with the new one.
                filters?.let { filters ->
                    val existedFilters = filters
                        .flatMap {
                            val data = it.filterData
                            listOfNotNull(it.filterName, data?.min?.fieldName, data?.max?.fieldName)
                        }
                        .toSet()
                    val requestFilters = request.filters.keys
                    // Example: the new filters have names brand and price_min/price_max, and the
                    // request holds brand and color; only color is removed.
                    val deprecatedFilters = requestFilters - existedFilters
                    deprecatedFilters.forEach { request.removeFilter(it) }
                }
            }
        }
    }

    fun onRegionSelected(region: Region?) {
        // A null region sets 0, meaning no region.
        request.regionId = region?.id ?: 0
        showItems()
        refreshFilters()
    }

    /**
     * Built by searchRequestConverter with the current listing prefs; the analyticsParams property
     * uses converter instead.
     */
    fun getAnalyticsParams(): Map<String, Any> {
        return searchRequestConverter.toAnalyticsParams(request, configProvider.prefs.listingParams)
    }

    fun onPeriodSelected(value: String) {
        // Choosing the current period does nothing. Otherwise an empty value clears the period and
        // is logged as "any_time".
        if (request.period != value) {
            request.period = value.takeIf { it.isNotEmpty() }
            val period = value.takeIf { it.isNotEmpty() } ?: "any_time"
            eventsManager.log(ng.jiji.analytics.events.Event.SelectPeriodFilter(period))
            showItems()
            refreshFilters()
        }
    }
}
