/*
 * Relays feature-group clicks from the inspection section to the adapter listener and keeps the
 * expansion state of the group list consistent. Photo clicks are forwarded unchanged. An expand or
 * collapse is reported first and then applied to the bound item's features, and only the rows
 * whose flag changed are redrawn.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.FeatureGroupsAdapter

class InspectionFeaturesListener(
    private val adapter: AdvertItemsAdapter,
    private val holder: AdvertItemsAdapter.InspectionFeaturesViewHolder,
) : FeatureGroupsAdapter.Listener {
    override fun featurePhotosIconClicked(group: AdFeatureGroup) {
        adapter.listener.onAction(
            AdvertItemsAdapter.OnFeaturePhotosIconClicked(group)
        )
    }

    override fun featurePhotoClicked(image: AdFeatureImage, photos: List<AdFeatureImage>) {
        adapter.listener.onAction(AdvertItemsAdapter.OnFeaturePhotoClicked(image, photos))
    }

    /**
     * The listener is told before local state changes, and holders not bound to a FeatureGroup
     * only get the report.
     */
    override fun onFeatureExpanded(title: String, itemIndex: Int, expanded: Boolean) {
        adapter.listener.onAction(
            AdvertItemsAdapter.OnFeatureExpanded(title, itemIndex, expanded)
        )
        // Only one group stays expanded: collapse every other one
        (holder.item as? AuctionItem.FeatureGroup)?.apply {
            this.features?.forEachIndexed { i, item ->
                if (title == item.group.title) {
                    // The matched row is redrawn at itemIndex as passed in, not at its loop index
                    // i.
                    item.isExpanded = expanded
                    (holder.binding.sectionContent.adapter as? FeatureGroupsAdapter)
                        ?.notifyItemChanged(itemIndex)
                } else {
                    if (item.isExpanded) {
                        item.isExpanded = false
                        (holder.binding.sectionContent.adapter as? FeatureGroupsAdapter)
                            ?.notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
