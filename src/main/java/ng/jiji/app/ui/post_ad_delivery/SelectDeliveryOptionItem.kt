/*
 * Wraps one delivery option as a list item with a mutable checked flag.
 */
package ng.jiji.app.ui.post_ad_delivery

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.ui.base.adapter.Item

data class SelectDeliveryOptionItem(
    val delivery: ProfileBusinessDetailsDeliveriesResponse.DeliveryOption,
    var checked: Boolean = false
) : Item {
    override val type = R.layout.item_select_delivery_option
    /**
     * Identity uses only the delivery id, while the content check is data-class equality, which
     * includes checked, so toggling a box changes content but keeps identity.
     */
    override fun idSameAs(other: Item) = other is SelectDeliveryOptionItem && delivery.id == other.delivery.id
    override fun contentSameAs(other: Item) = this == other
}
