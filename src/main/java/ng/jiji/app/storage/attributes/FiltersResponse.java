/*
 * Holds a filters response: the raw JSON plus parsed filter parameters and top-selection filters,
 * all fixed at construction. The single constructor sets isDataValid to true, so every object
 * built through it reports valid data. getRawData is package-private.
 */
package ng.jiji.app.storage.attributes;

import java.util.List;

import ng.jiji.bl_entities.filters.FilterParams;
import ng.jiji.bl_entities.filters.TopSelectionFilter;

import org.json.JSONObject;

public class FiltersResponse {

    private final JSONObject rawData;
    private final List<FilterParams> filtersParams;
    private final List<TopSelectionFilter> topSelectionFilters;
    private final boolean isDataValid;

    FiltersResponse(JSONObject rawData,
                    List<FilterParams> filtersParams,
                    List<TopSelectionFilter> topSelectionFilters) {
        this.rawData = rawData;
        this.filtersParams = filtersParams;
        this.topSelectionFilters = topSelectionFilters;
        isDataValid = true;
    }

    JSONObject getRawData() {
        return rawData;
    }

    public boolean isDataValid() {
        return isDataValid;
    }

    public List<FilterParams> getFiltersParams() {
        return filtersParams;
    }

    public List<TopSelectionFilter> getTopSelectionFilters() {
        return topSelectionFilters;
    }
}
