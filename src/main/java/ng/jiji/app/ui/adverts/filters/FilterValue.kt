/*
 * Models a filter's chosen value in one of three shapes: a single value, a list of values, or a
 * numeric min/max pair. Each shape is keyed by filterName and has an optional label, and every
 * value field defaults to null.
 */
package ng.jiji.app.ui.adverts.filters

sealed class FilterValue(
    open val filterName: String,
    open val label: String?
) {
    data class Exact(
        override val filterName: String,
        override val label: String?,
        val value: String? = null
    ) : FilterValue(filterName, label)

    data class Multi(
        override val filterName: String,
        override val label: String?,
        val values: List<String>? = null
    ) : FilterValue(filterName, label)

    data class Range(
        override val filterName: String,
        override val label: String?,
        val minValue: Number? = null,
        val maxValue: Number? = null
    ) : FilterValue(filterName, label)
}
