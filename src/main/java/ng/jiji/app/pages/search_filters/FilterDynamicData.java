/*
 * Parses a JSON search-results body into one holder of the hit count, filter definitions, quick
 * top-selection filters and sort options. The nested Parser reads "found", then "filters", then
 * "top_selection", then "sort.types". Filters must be read before top selections, because each top
 * selection looks up its matching filter by name to set its multi-select flag. Fields are set once
 * by the private constructor, and the getters return the lists as stored, without copying.
 */
package ng.jiji.app.pages.search_filters;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.bl_entities.filters.FilterParams;
import ng.jiji.bl_entities.filters.SortOrder;
import ng.jiji.bl_entities.filters.TopSelectionFilter;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterDynamicData {

    /**
     * Taken from "found"; 0 when the key is missing or its value cannot be read as a number.
     */
    private final int totalFound;
    private final List<FilterParams> filtersData;
    private final List<TopSelectionFilter> topSelectionFilters;
    /**
     * Null rather than empty when the body has no non-empty "sort.types" array, so callers must
     * null-check it. The other two lists are never null.
     */
    private final List<SortOrder> sortOrders;

    /**
     * Private, so instances come only from Parser.
     */
    private FilterDynamicData(final int totalFound,
                              final List<FilterParams> filtersData,
                              final List<TopSelectionFilter> topSelectionFilters,
                              final List<SortOrder> sortOrders) {
        this.totalFound = totalFound;
        this.filtersData = filtersData;
        this.topSelectionFilters = topSelectionFilters;
        this.sortOrders = sortOrders;
    }

    public int getTotalFound() {
        return totalFound;
    }

    public List<FilterParams> getFiltersData() {
        return filtersData;
    }

    public List<TopSelectionFilter> getTopSelectionFilters() {
        return topSelectionFilters;
    }

    public List<SortOrder> getSortOrders() {
        return sortOrders;
    }

    public static class Parser implements IObjectParser<FilterDynamicData> {

        @Override
        public FilterDynamicData parse(String body, List<HttpHeader> headers) throws Exception {
            // A malformed body or one that is not a JSON object throws here, and the exception
            // leaves parse, which declares throws Exception.
            final JSONObject json = new JSONObject(body);

            final int totalFound = json.optInt("found", 0);

            // Kept in array order, one entry per element. The top-selection matching below
            // searches this list.
            final List<FilterParams> filtersData = new ArrayList<>();
            final JSONArray filters = json.optJSONArray("filters");
            if (filters != null) {
                final FilterParams.Converter converter = new FilterParams.Converter();
                for (int i = 0; i < filters.length(); i++) {
                    filtersData.add(converter.parse(filters.optJSONObject(i)));
                }
            }

            final List<TopSelectionFilter> topSelectionFilters = new ArrayList<>();
            final JSONArray topSelection = json.optJSONArray("top_selection");
            if (topSelection != null) {
                for (int i = 0; i < topSelection.length(); i++) {
                    final JSONObject jsonObject = topSelection.optJSONObject(i);
                    if (jsonObject != null) {
                        final TopSelectionFilter topSelectionFilter = new TopSelectionFilter(jsonObject);
                        // The null check keeps the equals call from failing, and an empty filter
                        // list has nothing to match. The first filter whose name equals the slug
                        // decides the flag, which is true only for input type exactly
                        // "multiselect". For example, slug "brand" matching a filter with type
                        // "multiselect" gives true, and type "select" gives false. With no match
                        // the setter is not called and the flag keeps its existing value.
                        if (topSelectionFilter.getFilterSlug() != null && !filtersData.isEmpty()) {
                            Stream.of(filtersData)
                                    .filter(it -> topSelectionFilter.getFilterSlug().equals(it.getName()))
                                    .findFirst()
                                    .executeIfPresent(it -> topSelectionFilter.setMultiSelect(
                                            "multiselect".equals(it.getInputType())
                                    ));
                        }
                        // Added whether or not a matching filter was found; only non-object
                        // entries are skipped.
                        topSelectionFilters.add(topSelectionFilter);
                    }
                }
            }

            final List<SortOrder> sortOrders;
            final JSONObject sort = json.optJSONObject("sort");
            final JSONArray sortTypes;
            // Short-circuit order means "types" is read only when "sort" exists. An empty "types"
            // array leads to null, not an empty list.
            if (sort != null && (sortTypes = sort.optJSONArray("types")) != null && sortTypes.length() > 0) {
                sortOrders = new ArrayList<>();
                for (int i = 0; i < sortTypes.length(); i++) {
                    final JSONObject jsonObject = sortTypes.optJSONObject(i);
                    if (jsonObject != null) {
                        // Value is passed first and name second, following the SortOrder
                        // constructor's parameter order.
                        sortOrders.add(new SortOrder(
                                JSON.optString(jsonObject, "value"),
                                JSON.optString(jsonObject, "name")
                        ));
                    }
                }
            } else {
                sortOrders = null;
            }

            return new FilterDynamicData(totalFound, filtersData, topSelectionFilters, sortOrders);

        }
    }

}
