/*
 * Wraps one delivery option of an advert, identified by id alone; the delivery data decides
 * whether the content changed, so the same id with new delivery details counts as an update.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.ui.base.adapter.Item

data class DeliveryItem(
        val id: Int,
        var delivery: AdvertResponse.Advert.Delivery
) : Item {

    override val type = R.layout.item_advert_details_deliveries_delivery

    override fun idSameAs(other: Item): Boolean {
        return if (other is DeliveryItem) {
            id == other.id
        } else false
    }

    override fun contentSameAs(other: Item): Boolean {
        return if (other is DeliveryItem) {
            delivery == other.delivery
        } else false
    }
}
