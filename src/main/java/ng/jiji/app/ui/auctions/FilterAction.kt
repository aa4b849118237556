/*
 * Sealed set of filter events sent as Actions. Every case is declared here, so a when over
 * FilterAction can be exhaustive.
 */
package ng.jiji.app.ui.auctions

import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.regions.entities.Region

sealed interface FilterAction : Action {

    data class RegionChanged(val region: Region?) : FilterAction

    data class SelectFilterPicked(val name: String, val value: IFieldValue?) : FilterAction

    data class MultiSelectFilterPicked(
        val name: String,
        val values: Set<IFieldValue>?
    ) : FilterAction

    data class SortFilterChanged(val filter: QuickFilterItem.Sort) : FilterAction

    /**
     * The name and either bound may be null, and the current SearchRequest is carried along with
     * the range.
     */
    data class RangeFilterPicked(
        val name: String?,
        val min: Int?,
        val max: Int?,
        val request: SearchRequest
    ) : FilterAction
}
