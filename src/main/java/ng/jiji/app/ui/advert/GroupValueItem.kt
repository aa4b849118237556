/*
 * Holds one group attribute entry with company, position and period; identity compares all three
 * strings and content always counts as the same, so any text change shows up as a different item.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class GroupValueItem(
        val company: String,
        var position: String,
        var period: String
) : Item {

    override val type = R.layout.item_advert_details_group_attribute_value

    override fun idSameAs(other: Item): Boolean {
        return if (other is GroupValueItem) {
            company == other.company && position == other.position && period == other.period
        } else false
    }

    override fun contentSameAs(other: Item): Boolean {
        return true
    }
}
