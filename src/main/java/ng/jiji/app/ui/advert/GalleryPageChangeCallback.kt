/*
 * Keeps a gallery item's media index in step with its pager and reports each change to the adapter
 * listener.
 */
package ng.jiji.app.ui.advert

import androidx.viewpager2.widget.ViewPager2
import ng.jiji.app.ui.base.adapter.Action

class GalleryPageChangeCallback(
    private val holder: AdvertItemsAdapter.GalleryViewHolder,
    private val adapter: AdvertItemsAdapter,
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Page 7 over three media items stores index 1; holders bound to other item types are ignored.
     */
    override fun onPageSelected(position: Int) {
        (holder.item as? AdvertItem.Gallery)?.apply {
            // Pager positions run past the item count, so wrap them
            this.mediaPosition = position % this.mediaItems.size
            adapter.listener.onAction(
                AdvertItemsAdapter.OnMediaPositionChanged(this.mediaPosition)
            )
        }
    }
}
