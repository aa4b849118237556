/*
 * Describes one car document row shown by its adapter, with list identity built from all three
 * string fields.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class CarDocumentItem(
        val title: String,
        val value: String,
        val view: String
) : Item {
    override val type = R.layout.item_advert_details_car_documents_document

    override fun idSameAs(other: Item): Boolean {
        return if (other is CarDocumentItem) {
            title == other.title && value == other.value && view == other.view
        } else false
    }

    /**
     * Always true, because identity already compares every field, so items that match by id have
     * nothing left to differ in.
     */
    override fun contentSameAs(other: Item): Boolean {
        return true
    }
}
