package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.bl_entities.fields.FieldValue

data class AuctionFiltersResponse(
    /**
     * ```
     * "status": "success"
     * ```
     */
    @SerializedName("status")
    val status: String?,
    /**
     * ```
     * "total": 677
     * ```
     */
    @SerializedName("total")
    val total: Int?,
    /**
     * ```
     * "schema": [
     *   {
     *     "attr_id": 716531878,
     *     "slug": "lagos",
     *     "label": "Lagos",
     *     "filter_placeholder": "",
     *     "unit": "",
     *     "visual_type": "select",
     *     "filter_type": null,
     *     "parent_slug": "",
     *     "for_header": true,
     *     "value": "",
     *     "popular_values": [
     *       {
     *         "name_localization_key": "Lagos",
     *         "name": "Lagos",
     *         "slug": "lagos",
     *         "rangemin": "",
     *         "rangemax": "",
     *         "rangestep": "",
     *         "file": "",
     *         "weight": 9999,
     *         "visible": true
     *       }
     *     ],
     *     "possible_values": [
     *       {
     *         "name_localization_key": "Lagos",
     *         "name": "Lagos",
     *         "slug": "lagos",
     *         "weight": 9999
     *       }
     *     ],
     *     "prefill_options": [
     *       {
     *         "label": "до 100 A",
     *         "to": 100,
     *         "from": "",
     *         "item_count": 144
     *       }
     *     ]
     *   }
     * ]
     * ```
     */
    @SerializedName("schema")
    val filters: List<Filter>?,
) {

    /**
     * Slug and label also accept the alternate keys filter_name and attr_name, so one class parses
     * both schema shapes shown in the examples.
     */
    data class Filter(
        /**
         * ```
         * "attr_id": 716531878
         * ```
         */
        @SerializedName("attr_id")
        val id: Int?,
        /**
         * ```
         * "slug": "lagos"
         * "filter_name": "rh:lan"
         * ```
         */
        @SerializedName(value = "slug", alternate = ["filter_name"])
        val slug: String,
        /**
         * ```
         * "label": "Lagos"
         * "attr_name": "General_condition"
         * ```
         */
        @SerializedName(value = "label", alternate = ["attr_name"])
        val label: String,
        /**
         * ```
         * "filter_placeholder": ""
         * ```
         */
        @SerializedName("filter_placeholder")
        val placeholder: String?,
        /**
         * ```
         * "unit": ""
         * ```
         */
        @SerializedName("unit")
        val unit: String?,
        /**
         * ```
         * "visual_type": "select"
         * ```
         */
        @SerializedName("visual_type")
        val visualType: String,
        /**
         * ```
         * "filter_type": null
         * ```
         */
        @SerializedName("filter_type")
        val filterType: String?,
        /**
         * ```
         * "parent_slug": ""
         * ```
         */
        @SerializedName("parent_slug")
        val parentSlug: String?,
        /**
         * ```
         * "for_header": true
         * ```
         */
        @SerializedName("for_header")
        val forHeader: Boolean,
        /**
         * ```
         * "value": ""
         * ```
         */
        @SerializedName("value")
        val value: Any?,
        /**
         * ```
         * "popular_values": [
         *   {
         *     "name_localization_key": "Lagos",
         *     "name": "Lagos",
         *     "slug": "lagos",
         *     "rangemin": "",
         *     "rangemax": "",
         *     "rangestep": "",
         *     "file": "",
         *     "weight": 9999,
         *     "visible": true
         *   }
         * ]
         * ```
         */
        @SerializedName("popular_values")
        val popularValues: List<FieldValue>?,
        /**
         * ```
         * "possible_values": [
         *   {
         *     "name_localization_key": "Lagos",
         *     "name": "Lagos",
         *     "slug": "lagos",
         *     "weight": 9999
         *   }
         * ]
         * ```
         */
        @SerializedName(value = "possible_values", alternate = ["values"])
        val possibleValues: List<FieldValue>?,
        @SerializedName("filter_data")
        val range: RangeFilterParams?,
        @SerializedName("prefill_options")
        var prefillOptions: List<PrefillOption>?
    ) {
        /**
         * Recomputed on every access; empty when both lists are null.
         */
        val values: List<FieldValue>
            get() {
                // Popular values and possible values are matched by name, not slug, so a possible
                // value whose name is already popular is dropped even if its slug differs.
                val popularValuesSet = popularValues?.map { it.name }?.toSet() ?: emptySet()
                // Popular values come first, then the rest; each FieldValue is mutated in place on
                // every read, so the flags and rawId persist on the shared objects.
                return (popularValues?.onEach { it.isPopular = true } ?: emptyList())
                    .plus(
                        (possibleValues?.filter { value ->
                            !popularValuesSet.contains(value.name)
                        }?.onEach {
                            // Resets the flag, since the same object may have been marked popular
                            // by an earlier read or another filter.
                            it.isPopular = false
                        }) ?: emptyList()
                    ).onEach {
                        // Only fills a missing id, so an id from the server is never overwritten;
                        // two values with the same name get the same rawId.
                        if (it.rawId == null) {
                            it.rawId = it.name.hashCode()
                        }
                        // An empty or null filter unit leaves each value's own unit untouched.
                        if (!unit.isNullOrEmpty()) {
                            it.unit = unit
                        }
                    }
            }
    }


    /**
     * From and to are Number because the server may send an empty string for an open bound, as in
     * the example with from "".
     */
    data class PrefillOption(
        /**
         * ```
         * "label": "до 100 A"
         * ```
         */
        @SerializedName("label")
        val label: String?,
        /**
         * ```
         * "from": ""
         * ```
         */
        @SerializedName("from")
        val from: Number?,
        /**
         * ```
         * "to": 100
         * ```
         */
        @SerializedName("to")
        val to: Number?,
        /**
         * ```
         * "item_count": 144
         * ```
         */
        @SerializedName("item_count")
        var itemCount: Int?

    )

    data class RangeFilterParams(
        @SerializedName("min")
        val min: RangeParams?,
        @SerializedName("max")
        val max: RangeParams?,
    )

    /**
     * Value is kept as Any because the default may arrive as a number or another JSON type.
     */
    data class RangeParams(
        @SerializedName("fieldname")
        val slug: String?,
        @SerializedName("default")
        val limitRaw: Any?,
    ) {
        /**
         * Computed on each access from the raw default; a non-numeric default such as a
         * string gives null, and fractions are truncated, e.g. 99.9 becomes 99. It does not
         * depend on the constructor running, so it is set whenever the default is numeric.
         */
        val limit: Long?
            get() = (limitRaw as? Number)?.toLong()
    }

}
