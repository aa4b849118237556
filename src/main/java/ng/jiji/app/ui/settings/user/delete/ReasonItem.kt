/*
 * Holds one selectable reason row for a list adapter; the view holder changes selection and the
 * optional details in place.
 */
package ng.jiji.app.ui.settings.user.delete

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

class ReasonItem(
    val id: Int,
    val title: String,
    var selected: Boolean,
    var details: String?
) : Item {
    override val type: Int = R.layout.item_user_delete_reason

    override fun idSameAs(other: Item): Boolean {
        return (other is ReasonItem && id == other.id)
    }

    /**
     * Title is left out of the comparison.
     */
    override fun contentSameAs(other: Item): Boolean {
        return (other is ReasonItem
                && selected == other.selected
                && details == other.details)
    }
}
