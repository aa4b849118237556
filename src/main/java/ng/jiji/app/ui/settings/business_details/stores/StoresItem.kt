/*
 * Wraps one store for the list adapter and gives its row layout as its type. Two rows are the same
 * item when their store ids match, and unchanged when the stores are equal.
 */
package ng.jiji.app.ui.settings.business_details.stores

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsStoresResponse
import ng.jiji.app.ui.base.adapter.Item

class StoresItem(
    val store: ProfileBusinessDetailsStoresResponse.Store
) : Item {

    override val type: Int
        get() = R.layout.item_business_details_store

    override fun idSameAs(other: Item): Boolean =
        other is StoresItem && store.id == other.store.id

    override fun contentSameAs(other: Item): Boolean =
        other is StoresItem && store == other.store

}
