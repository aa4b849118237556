/*
 * Holds one attribute shown with an icon, where the image and value strings together identify the
 * item and its content always counts as unchanged.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class IconAttributeItem(
        var image: String,
        val value: String
) : Item {
    override val type = R.layout.item_advert_details_icons_attribute_icon

    override fun idSameAs(other: Item): Boolean {
        return if (other is IconAttributeItem) {
            value == other.value && image == other.image
        } else false
    }

    override fun contentSameAs(other: Item): Boolean {
        return true
    }
}
