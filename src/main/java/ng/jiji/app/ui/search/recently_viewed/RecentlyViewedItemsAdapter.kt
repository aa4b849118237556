/*
 * Turns each view type, which is a layout resource id, into the matching advert view holder for
 * the recently viewed grid. List layouts span the full width of the staggered grid, and grid
 * layouts take one column. Each holder receives the shared action listener and ::getItem, so it
 * reads its item from the adapter.
 */
package ng.jiji.app.ui.search.recently_viewed

import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.advert.AdvertSpecialViewHolder
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild

class RecentlyViewedItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // Inflated before the type is checked, so types passed on to the superclass are inflated
        // here too.
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_advert_list -> {
                AdvertViewHolder(view, listener, ::getItem).fullSpan()
            }
            R.layout.item_advert_list_no_image -> {
                AdvertViewHolder(view, listener, ::getItem).fullSpan()
            }
            R.layout.item_advert_list_special -> {
                AdvertSpecialViewHolder(view, listener, ::getItem).fullSpan()
            }
            R.layout.item_advert_grid, R.layout.item_advert_grid_no_image -> {
                AdvertViewHolder(view, listener, ::getItem)
            }
            else -> {
                // Any other layout id falls back to the base ItemsListAdapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
