/*
 * Maps filter keys to drawable resource ids for filter icons. The private constructor means the
 * class is used only through its companion lookup.
 */
package ng.jiji.app.fields

import ng.jiji.app.R

class FilterIconsProvider private constructor() {
    companion object {
        /**
         * Several attribute keys that describe the same concept share one drawable, for example
         * both bedroom keys map to the bedrooms icon.
         */
        private val iconMap: Map<String, Int> = linkedMapOf(
            "region_id" to R.drawable.ic_filter_location,
            "filter_attr_179_property_type" to R.drawable.ic_filter_propepry_type,
            "filter_attr_188_property_type" to R.drawable.ic_filter_propepry_type,
            "filter_attr_39_bedrooms" to R.drawable.ic_filter_bedrooms_sel,
            "filter_attr_38_bedrooms" to R.drawable.ic_filter_bedrooms_sel,
            "filter_attr_1382_furnishing" to R.drawable.ic_filter_furnishing,
            "filter_attr_1381_furnishing" to R.drawable.ic_filter_furnishing,
            "filter_attr_583_formulation" to R.drawable.ic_filter_formulation,
            "filter_attr_211_type" to R.drawable.ic_filter_land_type,
            "filter_attr_209_type" to R.drawable.ic_filter_land_type,
            "sort" to R.drawable.ic_filter_sort,
            "period" to R.drawable.ic_filter_time,
            "filter_discount" to R.drawable.selector_filter_discount,
        )

        /**
         * A null key or an unlisted key returns null, so callers must handle the case of no icon.
         */
        fun getFilterIcon(iconKey: String?): Int? = iconMap[iconKey]
    }
}
