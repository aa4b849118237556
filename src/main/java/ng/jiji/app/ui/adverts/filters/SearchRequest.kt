/*
 * Holds the parameters of an advert search: text, category, region, sort, period, source, start
 * date, auction flag and a map of named string filters. Every property setter, setFilter and a
 * successful removeFilter reset subscriptionId to -1. Because of this, subscriptionId must be
 * assigned after any other change it should survive. The copy constructor keeps the source's id by
 * assigning it last, and it always resets startDate to 0.
 */
package ng.jiji.app.ui.adverts.filters

class SearchRequest {

    constructor()

    constructor(categorySlug: String, filters: Map<String, String>) {
        this.categorySlug = categorySlug
        _filters.putAll(filters)
    }

    constructor(other: SearchRequest) {
        text = other.text
        categorySlug = other.categorySlug
        regionId = other.regionId
        sort = other.sort
        period = other.period
        source = other.source
        _filters.putAll(other.filters)
        startDate = 0
        isAuction = other.isAuction
        subscriptionId = other.subscriptionId
    }

    var categorySlug: String? = null
        set(value) {
            field = value
            subscriptionId = -1
        }
    var text: String? = null
        set(value) {
            field = value
            subscriptionId = -1
        }
    var regionId = 0
        set(value) {
            field = value
            subscriptionId = -1
        }
    var sort: String? = null
        set(value) {
            field = value
            subscriptionId = -1
        }
    var period: String? = null
        set(value) {
            field = value
            subscriptionId = -1
        }
    var source: String? = null
        set(value) {
            field = value
            subscriptionId = -1
        }
    /**
     * Insertion-ordered, so toString lists the filters in the order their keys were first added.
     */
    private val _filters: MutableMap<String, String> = LinkedHashMap()

    var subscriptionId = -1
    var startDate: Long = 0
        set(value) {
            field = value
            subscriptionId = -1
        }
    var isAuction: Boolean = false
        set(value) {
            field = value
            subscriptionId = -1
        }

    /**
     * Exposes the live backing map rather than a copy, so later changes show through to earlier
     * readers.
     */
    val filters: Map<String, String>
        get() = _filters

    // price_min and price_max together count as a single filter
    fun filtersCount() =
        if (getPriceMin() > 0 && getPriceMax() > 0) filters.size - 1
        else filters.size


    /** Property form of getPriceMin(). */
    val priceMin: Long
        @JvmName("priceMinValue") get() = getPriceMin()

    /** Property form of getPriceMax(). */
    val priceMax: Long
        @JvmName("priceMaxValue") get() = getPriceMax()

    /**
     * A missing or non-numeric entry reads as 0; for example, price_min "12k" gives 0.
     * filtersCount treats 0 as unset.
     */
    fun getPriceMin(): Long =
        filters["price_min"]?.toLongOrNull() ?: 0

    fun getPriceMax(): Long =
        filters["price_max"]?.toLongOrNull() ?: 0

    /**
     * Zero or a negative value removes the entry instead of storing it. For example,
     * setPriceMin(0) deletes price_min and resets subscriptionId.
     */
    fun setPriceMin(min: Long) =
        setFilter("price_min", if (min > 0) min.toString() else null)

    fun setPriceMax(max: Long) =
        setFilter("price_max", if (max > 0) max.toString() else null)

    /**
     * Category, region and isAuction are kept. Only the filter map, dates and text-like fields are
     * cleared.
     */
    fun clearFilters() {
        _filters.clear()
        subscriptionId = -1
        startDate = 0
        sort = null
        period = null
        source = null
        text = null
    }

    fun hasFilters() = filters.isNotEmpty()

    /**
     * Unlike setFilter, replacing the whole map leaves subscriptionId unchanged.
     */
    fun setFilters(filters: Map<String, String>) {
        _filters.clear()
        _filters.putAll(filters)
    }

    fun setFilter(key: String, value: String?) {
        if (value == null) _filters.remove(key)
        else _filters[key] = value

        subscriptionId = -1
    }

    /**
     * subscriptionId resets only when a key was actually removed. A null or absent key returns
     * null and changes nothing.
     */
    fun removeFilter(key: String?): String? {
        if (key == null) return null
        val value = _filters.remove(key)
        if (value != null) subscriptionId = -1
        return value
    }

    override fun toString(): String {
        return "$subscriptionId, $categorySlug, $regionId, $startDate, " +
            "${text ?: ""}, " +
            "${sort ?: ""}, " +
            "${period ?: ""}, " +
            "${source ?: ""}, " +
            "$filters"
    }
}
