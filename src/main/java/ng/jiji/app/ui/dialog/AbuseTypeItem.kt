/*
 * Wraps one abuse type as a list item whose view type is the report-abuse row layout, for use by
 * the diffing list adapter.
 */
package ng.jiji.app.ui.dialog

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.ui.base.adapter.Item

data class AbuseTypeItem(
    val abuseType: AbuseTypesResponse.AbuseType
) : Item {
    override val type: Int
        get() = R.layout.item_seller_report_abuse

    override fun idSameAs(other: Item): Boolean {
        // Two items are the same row when their db values match, even if other fields differ;
        // contentSameAs then decides whether the row must be rebound.
        return other is AbuseTypeItem && other.abuseType.db == this.abuseType.db
    }

    override fun contentSameAs(other: Item): Boolean {
        return this == other
    }
}
