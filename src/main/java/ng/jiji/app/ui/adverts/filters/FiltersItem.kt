/*
 * Describes one filter row for the list. Two rows count as the same item when their names match,
 * and the row is redrawn when any field differs under data-class equality.
 */
package ng.jiji.app.ui.adverts.filters

import androidx.annotation.DrawableRes
import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

data class FiltersItem(
    val name: String,
    val label: Text,
    val value: String? = null,
    val placeholder: String? = null,
    @DrawableRes val iconResId: Int = 0,
    val showClear: Boolean = false
) : Item {

    /**
     * The layout resource doubles as the view type, which the adapter inflates directly in
     * onCreateViewHolder.
     */
    override val type: Int = R.layout.item_filters

    override fun idSameAs(other: Item): Boolean {
        return other is FiltersItem && name == other.name
    }

    override fun contentSameAs(other: Item): Boolean {
        return this == other
    }
}
