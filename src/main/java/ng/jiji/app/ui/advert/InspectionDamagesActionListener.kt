/*
 * Forwards any action from the damages section to the adapter listener as a damage-photo click,
 * whatever the action was.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.ui.auction.AuctionItemsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener

class InspectionDamagesActionListener(
    private val adapter: AdvertItemsAdapter,
) : OnActionListener {
    override fun onAction(action: Action) {
        adapter.listener.onAction(AuctionItemsAdapter.OnDamagePhotoClick)
    }
}
