package ng.jiji.app.ui.auctions

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.fields.FilterIconsProvider
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.adapter.AuctionsItem
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.UnknownFieldValue
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.regions.providers.IRegionsProvider
import timber.log.Timber

class AuctionsViewModel(
    val gsonProvider: GsonProvider,
    val regionsProvider: IRegionsProvider,
    val eventLogger: IEventsLogger,
    private val configProvider: ConfigProvider
) : BaseViewModel() {

    private lateinit var request: SearchRequest

    var filters: List<AuctionFiltersResponse.Filter>? = null

    private lateinit var sorts: List<SortOrder>

    private lateinit var regionsAdsCounts: Map<Int, Int>

    fun onQuickFilterClick(filter: AuctionsItem.QuickFilter) {
        eventLogger.log(Event.AuctionClickDropDownFilter(29, 29, filter.name))
        val item = when (filter.name) {
            "sort"      -> {
                // Sort and region are handled before the generic filter list; sorts, request and
                // regionsAdsCounts are lateinit and must be set before any click or this throws.
                val sortFilter = sorts.firstOrNull { srt -> srt.slug == request.sort }
                QuickFilterItem.Sort(
                    paramName = "sort",
                    icon = R.drawable.ic_sort_18,
                    possibleValues = sorts,
                    value = sortFilter
                )
            }
            "region_id" -> {
                QuickFilterItem.RegionFilter(
                    paramName = "region_id",
                    regionsAdsCounts = regionsAdsCounts,
                    categoryId = 29,
                    currentRegion = regionsProvider.getRegion(request.regionId)
                )
            }
            else        -> {
                // Clicks on slugs absent from filters, or with an unsupported visual type, are
                // ignored.
                val filter = filters?.firstOrNull { f -> f.slug == filter.name } ?: return
                createQuickFilter(filter, request) ?: return
            }
        }
        when (item) {
            is QuickFilterItem.Select      -> {
                onSelectClick(item)
            }
            is QuickFilterItem.MultiSelect -> {
                onMultiSelectClick(item)
            }
            is QuickFilterItem.RegionFilter -> {
                event(OpenRegionSelection(item))
            }
            is QuickFilterItem.Sort        -> {
                event(ShowSortOrderDialog(item))
            }
            is QuickFilterItem.Slider      -> {
                val filter = filters?.firstOrNull { f -> f.slug == item.slug } ?: return
                // The full filter definition is serialized to JSON so the range screen receives
                // its limits and slugs.
                val json = gsonProvider.gson.toJson(filter, AuctionFiltersResponse.Filter::class.java) ?: return
                event(OpenRangeFilterActivity(item, json))
            }
            is QuickFilterItem.PriceRange -> {
                val filter = filters?.firstOrNull { f -> f.slug == item.slug } ?: return
                val json = gsonProvider.gson.toJson(filter, AuctionFiltersResponse.Filter::class.java) ?: return
                event(OpenPriceFilterActivity(item, json))
            }
            else -> Unit
        }
    }

    /**
     * Maps a filter definition plus the current request into a quick filter item, or null for an
     * unknown visualType.
     */
    private fun createQuickFilter(params: AuctionFiltersResponse.Filter, searchRequest: SearchRequest): QuickFilterItem? {
        val icon = FilterIconsProvider.getFilterIcon(params.slug)
        return when (params.visualType) {
            "select"      -> {
                // An unknown stored name is kept as UnknownFieldValue so the current selection is
                // still shown.
                val value: IFieldValue? = (searchRequest.filters[params.slug] as String?)?.let { valueName ->
                    params.values.firstOrNull { it.name == valueName }
                        ?: UnknownFieldValue(valueName)
                }
                QuickFilterItem.Select(
                    slug = params.slug,
                    label = params.label,
                    placeholder = params.placeholder,
                    parentFilterSlug = params.parentSlug,
                    icon = icon,
                    possibleValues = params.values,
                    value = value
                )
            }

            "slider"    -> {
                // Without explicit range slugs the bounds use the filter slug plus a suffix, e.g.
                // "year" gives "year__min" and "year__max".
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                // A stored value that is not a whole number gives null, i.e. no current bound.
                val minValue: Long? = (searchRequest.filters[minSlug] as String?)?.toLongOrNull()
                val maxValue: Long? = (searchRequest.filters[maxSlug] as String?)?.toLongOrNull()
                val minLimit = params.range?.min?.limit
                val maxLimit = params.range?.max?.limit

                QuickFilterItem.Slider(
                    slug = params.slug,
                    minSlug = minSlug,
                    maxSlug = maxSlug,
                    label = params.label,
                    icon = icon,
                    min = minLimit,
                    max = maxLimit,
                    currentMin = minValue,
                    currentMax = maxValue
                )
            }

            "sort_order" -> {
                val sortOrder = searchRequest.sort
                QuickFilterItem.Sort(
                    paramName = configProvider.prefs.listingParams.sortParamName,
                    possibleValues = sorts,
                    value = sorts.firstOrNull { srt -> srt.slug == sortOrder }
                )
            }

            "multiselect" -> {
                // The stored value is either a JSON array of names or a single bare name; names
                // with no match in values become UnknownFieldValue, and a missing key yields an
                // empty set.
                val currentValues = (searchRequest.filters[params.slug] as String?)?.let { valuesStr ->
                        if (valuesStr.startsWith("[")) {
                            // JSON array of value names
                            val parsed: List<String>? = try {
                                gsonProvider.gson.fromJson<List<String>>(valuesStr, object : TypeToken<List<String>>() {}.type)
                            } catch (e: JsonParseException) {
                                Timber.e(e)
                                null
                            }
                            // When the array string fails to parse, parsed is null here and this
                            // throws, so the launch never gets past building the quick filter
                            // item.
                            parsed!!
                        } else {
                            listOf(valuesStr)
                        }
                    }
                    ?.map { valueName -> params.values.firstOrNull { it.name == valueName } ?: UnknownFieldValue(valueName) }
                    ?.toSet() ?: emptySet()
                QuickFilterItem.MultiSelect(
                    slug = params.slug,
                    label = params.label,
                    placeholder = params.placeholder,
                    parentFilterSlug = params.parentSlug,
                    icon = icon,
                    possibleValues = params.values,
                    values = currentValues
                )
            }

            "price_range" -> {
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                // A price of zero or below counts as unset and is passed on as null.
                val minSelected: Long? = (searchRequest.priceMin).takeIf { it > 0 }
                val maxSelected: Long? = (searchRequest.priceMax).takeIf { it > 0 }
                val currencySymbol = configProvider.prefs.currencySymbol
                val minLimit = params.range?.min?.limit
                val maxLimit = params.range?.max?.limit

                QuickFilterItem.PriceRange(
                    slug = params.slug,
                    minSlug = minSlug,
                    maxSlug = maxSlug,
                    label = params.label,
                    icon = icon,
                    currencySymbol = currencySymbol,
                    min = minLimit,
                    max = maxLimit,
                    null,
                    selectedMin = minSelected,
                    selectedMax = maxSelected
                )
            }

            else          -> null
        }
    }

    private fun onMultiSelectClick(multiFilter: QuickFilterItem.MultiSelect) {
        // Runs off the main thread because filter values may have to be loaded over the network.
        launch(Dispatchers.Default) {
            val f = filters?.firstOrNull { it.slug == multiFilter.slug }
            // An empty possibleValues list means values were not delivered with the filter, so
            // they are fetched; a null result shows a connection error and stops the whole
            // coroutine.
            val filter = if (multiFilter.possibleValues.isEmpty()) {
                    multiFilter.copy(
                        possibleValues = loadFilterValues(multiFilter.slug)
                            ?: run {
                                showMessage(R.string.connection_error)
                                return@launch
                            }
                    )
                } else {
                    multiFilter
                }
                .apply {
                    // Selected values are matched by name against possibleValues, so values not
                    // present in the (possibly freshly loaded) list are dropped from the
                    // selection.
                    values = values?.map { it.name }?.let { selectedNames ->
                        possibleValues.filter { pv -> pv.name in selectedNames }.toSet()
                    }
                }

            // Values can still be empty after loading, in which case the user is asked to pick the
            // parent filter first; parentFilter's label is null when the parent slug is unknown.
            if (filter.possibleValues.isEmpty()) {
                val parentFilter = filter.parentFilterSlug?.let { slug ->
                    filters?.firstOrNull { it.slug == slug }
                }
                event(ShowMessageChooseParentFilter(filter.label, parentFilter?.label))

            } else if (filter.possibleValues.size <= 6) {
                event(ShowMultiSelectDialog(filter))

            } else {
                // f is looked up by slug in filters and asserted non-null here, so this branch
                // requires the filter to still be present in filters.
                val activityParams = MultiSelectFilterActivityContract.Input(
                    requestCode = f!!.slug.hashCode(),
                    filterSlug = f.slug,
                    label = f.label,
                    placeholder = f.placeholder,
                    possibleValues = filter.possibleValues,
                    currentValues = filter.values?.map { it.id } ?: emptyList()
                )
                event(OpenMultiSelectActivity(activityParams))
            }
        }
    }

}
