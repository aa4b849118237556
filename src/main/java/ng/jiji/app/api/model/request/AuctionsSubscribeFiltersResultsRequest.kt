/*
 * Builds a parameter map. Each non-null argument is stored under its wire key, with query stored
 * as term, and the filters are added after them.
 */
package ng.jiji.app.api.model.request

class AuctionsSubscribeFiltersResultsRequest(

    query: String?,
    priceMin: Long?,
    priceMax: Long?,
    regionId: Int?,
    sort: String?,
    tab: String?,
    filters: Map<String, Any>

) : LinkedHashMap<String, Any>() {

    init {
        query?.let { put("term", it) }
        priceMin?.let { put("price_min", it) }
        priceMax?.let { put("price_max", it) }
        regionId?.let { put("region_id", it) }
        sort?.let { put("sort", it) }
        tab?.let { put("tab", it) }
        // Listed keys are skipped, so filters cannot overwrite the explicit price and region
        // entries. For example, {price_min: 5, make: x} adds only make.
        filters
            .filterKeys { it !in listOf("price_min", "price_max", "region_id", "slug", "soon") }
            .let { putAll(it) }
    }

}
