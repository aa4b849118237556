package ng.jiji.app.ui.adverts

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class ListFilterItem(
    val name: String,
    val valueName: String
) : Item {

    override val type: Int = R.layout.item_adverts_list_filter_label

    /**
     * Identity is the filter name alone, so a changed value keeps the same row.
     */
    override fun idSameAs(other: Item): Boolean {
        return other is ListFilterItem && name == other.name
    }

    /**
     * True only when name and value both match, so a value change with the same name triggers a
     * rebind through content comparison.
     */
    override fun contentSameAs(other: Item): Boolean {
        return other is ListFilterItem && this == other
    }
}
