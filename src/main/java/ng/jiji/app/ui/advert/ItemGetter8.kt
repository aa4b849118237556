package ng.jiji.app.ui.advert

import ng.jiji.app.ui.base.adapter.Item

/**
 * Looks up an adapter item by index, delegating to getItem.
 */
class ItemGetter8(private val adapter: AdvertItemsAdapter) : (Int) -> Item {
    override fun invoke(index: Int): Item = adapter.getItem(index)
}
