/*
 * Handles page changes in a damage photo pager by wrapping the page to a photo index, updating the
 * counter, marking the matching preview as selected, scrolling the previews to it and reporting
 * the index to the adapter listener.
 */
package ng.jiji.app.ui.advert

import androidx.viewpager2.widget.ViewPager2
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.AuctionItemsAdapter

class InspectionDamagesPageChangeCallback(
    private val holder: AdvertItemsAdapter.InspectionDamagesViewHolder,
    private val adapter: AdvertItemsAdapter,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        (holder.item as? AuctionItem.Damages)?.apply {
            // Pager positions run past the item count, so wrap them
            this.photoPosition = position % this.mediaItems.size
            // Page 7 over three photos gives index 1, shown as "2/3".
            holder.binding.tvPosition.text =
                "%d/%d".format(this.photoPosition + 1, this.mediaItems.size)
            // Exactly one preview ends up selected, the one at the wrapped index.
            this.previewItems.mapIndexed { i, item -> item.selected = i == this.photoPosition }
            holder.binding.rvPreviews.adapter?.notifyDataSetChanged()
            holder.binding.rvPreviews.scrollToPosition(this.photoPosition)
            adapter.listener.onAction(
                AuctionItemsAdapter.OnDamagePhotoPositionChanged(this.photoPosition)
            )
        }
    }
}
