/*
 * Wraps one delivery option as a list item that uses the delivery option row layout.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.ui.base.adapter.Item

class DeliveryOptionItem(
    val delivery: ProfileBusinessDetailsDeliveriesResponse.DeliveryOption
) : Item {

    override val type: Int get() = R.layout.item_delivery_option

    override fun idSameAs(other: Item): Boolean {
        // Two items are the same row when their deliveries share an id.
        return other is DeliveryOptionItem && delivery.id == other.delivery.id
    }

    override fun contentSameAs(other: Item): Boolean {
        // Content compares the whole delivery objects, so any field change redraws that row.
        return other is DeliveryOptionItem && delivery == other.delivery
    }
}
