/*
 * Turns a tap on a damage preview thumbnail into a smooth pager move to that photo.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.AuctionPreviewItemsAdapter

class InspectionDamagesPreviewClickListener(
    private val holder: AdvertItemsAdapter.InspectionDamagesViewHolder,
) : AuctionPreviewItemsAdapter.OnClickListener {
    /**
     * The target is an offset from the current page, so current page 10, photo index 1 and a tap
     * on 2 give page 11.
     */
    override fun onClick(position: Int) {
        (holder.item as? AuctionItem.Damages)?.apply {
            // The pager wraps around, so move relative to its current page
            holder.binding.vpPhotos.setCurrentItem(
                holder.binding.vpPhotos.currentItem - this.photoPosition + position,
                true
            )
        }
    }
}
