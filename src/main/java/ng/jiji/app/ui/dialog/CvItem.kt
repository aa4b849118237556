/*
 * CV picker row whose identity is compared by id alone and whose content uses full data-class
 * equality. A changed title or selected flag therefore counts as changed content for an existing
 * row.
 */
package ng.jiji.app.ui.dialog

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

/**
 * A CV row of the CV picker; NEW_CV_ID marks the row that creates a new CV. selected is changed in
 * place when the row is checked.
 */
data class CvItem(
    val id: Long,
    val title: String = "",
    var selected: Boolean = false,
) : Item {
    override val type = R.layout.item_advert_details_cv

    override fun idSameAs(other: Item): Boolean = other is CvItem && id == other.id

    override fun contentSameAs(other: Item): Boolean = other == this
}
