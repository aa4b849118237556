/*
 * Wraps one advert store as a list item whose view type is its layout id; rows match by id and by
 * equal store contents.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.ui.base.adapter.Item

data class StoreItem(
    val id: Int,
    var store: AdvertResponse.Advert.Store,
) : Item {

    override val type: Int = R.layout.item_advert_details_stores_store

    override fun idSameAs(other: Item): Boolean = other is StoreItem && id == other.id

    override fun contentSameAs(other: Item): Boolean = other is StoreItem && store == other.store
}
