/*
 * Models a filters response as Gson maps it from JSON: a found count, the filter definitions with
 * their options, top-selection groups and the sort types, all held in read-only properties. Data
 * only flows inward from the parsed JSON into these nested classes, with no shared state or
 * required call order. The only logic lives in TopFilter and its Item, which sort items into price
 * ranges or icons by checking their filters map and image URL, and read the price bounds as
 * numbers.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each property takes its value from the JSON key in its SerializedName annotation, not from its
 * Kotlin name.
 */
class GetFiltersResponse(
    @SerializedName("found")
    val found: Int,

    @SerializedName("filters")
    val filters: List<Filter>,

    @SerializedName("top_selection")
    val topFilters: List<TopFilter>,

    @SerializedName("sort")
    val sort: Sort
) : BaseResponse() {

    data class Filter(
        @SerializedName("label")
        val label: String,

        @SerializedName("parent_slug")
        val parentSlug: String?,

        @SerializedName("slug")
        val slug: String,

        @SerializedName("filter_placeholder")
        val filterPlaceholder: String?,

        @SerializedName("filter_type")
        val filterType: String,

        @SerializedName("visual_type")
        val visualType: String,

        @SerializedName("for_header")
        val forHeader: Boolean,

        @SerializedName("attr_id")
        val attrId: Int,

        @SerializedName("attr_name")
        val attrName: String,

        @SerializedName("attr_parent_name")
        val attrParentName: String,

        @SerializedName("filter_name")
        val filterName: String,

        @SerializedName("unit")
        val unit: String?,

        @SerializedName("prefill_options")
        val prefillOptions: List<PrefillOption>?,

        @SerializedName("possible_values")
        val possibleValues: List<SelectValue>?,

        @SerializedName("popular_values")
        val popularValues: List<SelectValue>?,

        @SerializedName("filter_data")
        val filterData: FilterData?
    ) {

        /**
         * The visual-type constants are string values meant for comparison with visualType, and
         * SLUG_FILTER_INSPECTION with slug; nothing in these classes reads them.
         */
        companion object {
            const val VISUAL_TYPE_MULTISELECT = "multiselect"
            const val VISUAL_TYPE_SELECT = "select"
            const val VISUAL_TYPE_SLIDER = "slider"
            const val VISUAL_TYPE_PRICE_RANGE = "price_range"

            const val SLUG_FILTER_INSPECTION = "filter_inspection"
        }

        /**
         * Holds the lower and upper bound of a range filter, each as its own field name with a
         * current and a default value.
         */
        data class FilterData(
            @SerializedName("min")
            val min: FilterDataValue,

            @SerializedName("max")
            val max: FilterDataValue
        ) {

            data class FilterDataValue(
                @SerializedName("fieldname")
                val fieldName: String,

                @SerializedName("value")
                val value: String?,

                @SerializedName("default")
                val default: String?
            )
        }

        /**
         * A selectable option with its count, used for both possibleValues and popularValues.
         */
        data class SelectValue(
            @SerializedName("value")
            val value: String,

            @SerializedName("count")
            val count: Int,

            @SerializedName("title")
            val title: String?
        )

        /**
         * A preset range; either bound may be null.
         */
        data class PrefillOption(
            @SerializedName("from")
            val from: Long?,

            @SerializedName("to")
            val to: Long?,

            @SerializedName("label")
            val label: String,

            @SerializedName("item_count")
            val itemCount: Int
        )
    }

    data class Sort(
        @SerializedName("types")
        val types: List<Type>
    ) {

        data class Type(
            @SerializedName("name")
            val name: String,

            @SerializedName("value")
            val value: String
        )
    }

    data class TopFilter(
        @SerializedName("style")
        val style: String,

        @SerializedName("items")
        val items: List<Item>,

        @SerializedName("filter_name")
        val filterName: String?
    ) {

                /**
                 * Kotlin's all returns true for an empty list, so a group with no items counts as
                 * price ranges, and also as icons below.
                 */
                fun isPriceRanges(): Boolean {
            return items.all { it.isPriceRange() }
        }

                        fun isIcons(): Boolean {
            return items.all { it.isIcon() }
        }

        /**
         * One entry of a top-selection group; filters maps keys to string values, which may hold
         * the price bounds read below.
         */
        data class Item(
            @SerializedName("type")
            val type: String,

            @SerializedName("filter_name")
            val filterName: String?,

            @SerializedName("title")
            val title: String,

            @SerializedName("image_url")
            val imageUrl: String?,

            @SerializedName("filters")
            val filters: Map<String, String>?,

            @SerializedName("count")
            val count: Int
        ) {

            companion object {
                const val TYPE_MANUAL_SELECT = "manual_select"
                const val TYPE_FILTERS = "filters"

                const val PRICE_MIN = "price_min"
                const val PRICE_MAX = "price_max"
            }

            /**
             * Needs both price keys; a map with only price_min, or a null map, gives false.
             */
            fun isPriceRange(): Boolean {
                return filters?.let { it.containsKey(PRICE_MIN) && it.containsKey(PRICE_MAX) }
                    ?: false
            }

            /**
             * False for a null URL and also for an empty one.
             */
            fun isIcon(): Boolean = !imageUrl.isNullOrEmpty()

            /**
             * Parses the string with toLongOrNull, so "1500" gives 1500, while a missing key, a
             * null map or text such as "1.5k" gives null.
             */
            fun getMin(): Long? {
                return filters?.get(PRICE_MIN)?.toLongOrNull()
            }

            /**
             * Reads price_max the same way getMin reads price_min, with null for any missing or
             * non-numeric value.
             */
            fun getMax(): Long? {
                return filters?.get(PRICE_MAX)?.toLongOrNull()
            }
        }
    }
}
