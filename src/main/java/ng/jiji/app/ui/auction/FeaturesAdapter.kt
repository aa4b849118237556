/*
 * Renders each feature as a card with its name, a flow of value chips styled by kind, optional
 * sub-items that each have their own chips, and a row of photo thumbnails. Holders are reused
 * across features, so each bind clears the child views that the previous bind added and then
 * rebuilds them from the item. A photo tap reports the tapped image together with the feature's
 * full photo list to the listener.
 */
package ng.jiji.app.ui.auction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AdFeatureItem
import ng.jiji.app.api.model.response.AdFeatureValue
import ng.jiji.app.databinding.ItemAuctionFeatureBinding
import ng.jiji.app.databinding.ItemAuctionFeaturePhotoValueBinding
import ng.jiji.app.databinding.ItemAuctionFeatureValueBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.layouts.FlowLimitedLayout

class FeaturesAdapter(private val listener: Listener) : ItemsListAdapter() {

    interface Listener {
        fun featurePhotoClicked(image: AdFeatureImage, photos: List<AdFeatureImage>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_auction_feature -> ViewHolder(inflateAsChild(parent, viewType), listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ViewHolder(
        view: View,
        private val listener: Listener,
    ) : InnerItemViewHolder<AuctionItem.FeatureItem>(view) {

        private val binding = ItemAuctionFeatureBinding.bind(view)

        override fun onBind(item: AuctionItem.FeatureItem) {
            val inflater = LayoutInflater.from(itemView.context)

            binding.tvTitle.text = item.feature.name
            // Keep the first child, drop value views added by a previous bind
            if (binding.vValues.childCount > 1) {
                binding.vValues.removeViews(1, binding.vValues.childCount - 1)
            }
            // Null or empty values add no chips, so only the kept first child stays in the layout.
            item.feature.values?.takeIf { it.isNotEmpty() }?.let { values ->
                addValuesViews(inflater, values, binding.vValues)
            }

            val items = item.feature.items
            // Sub-items and photos are cleared fully on each bind, unlike the values layout, and
            // are then rebuilt; with none, the container is hidden.
            binding.vItems.removeAllViews()
            if (!items.isNullOrEmpty()) {
                addItemsViews(items)
                binding.vItems.visibility = View.VISIBLE
            } else {
                binding.vItems.visibility = View.GONE
            }

            val photos = item.feature.images
            binding.vPhotos.removeAllViews()
            if (!photos.isNullOrEmpty()) {
                binding.vPhotos.visibility = View.VISIBLE
                addPhotosViews(photos)
            } else {
                binding.vPhotos.visibility = View.GONE
            }

            // The splitter line is shown only when the item asks for it.
            binding.vSplitter.visibility = if (item.showSplitter) View.VISIBLE else View.GONE
        }

        private fun addValuesViews(
            inflater: LayoutInflater,
            values: List<AdFeatureValue>,
            parent: FlowLimitedLayout,
        ) {
            for (value in values) {
                // The display kind picks the chip layout, so "good" uses the good style, and any
                // other kind falls back to the simple style.
                val layoutId = when (value.displayKind) {
                    "bad" -> R.layout.item_auction_feature_bad
                    "good" -> R.layout.item_auction_feature_good
                    "warning" -> R.layout.item_auction_feature_warning
                    "neutral" -> R.layout.item_auction_feature_neutral
                    else -> R.layout.item_auction_feature_simple
                }
                // Each of these layouts must have a TextView as its root, or the cast throws.
                val view = inflater.inflate(layoutId, parent, false) as TextView
                view.text = value.value
                // After inflation the layout params are replaced with the FlowLimitedLayout kind,
                // which carries its fillWidth and horizontalSpacing settings.
                view.layoutParams = FlowLimitedLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    fillWidth = true
                    horizontalSpacing = -1
                }
                parent.addView(view)
            }
        }

        private fun addItemsViews(items: List<AdFeatureItem>) {
            val inflater = LayoutInflater.from(binding.vItems.context)
            for (item in items) {
                // This local binding shadows the holder's binding, so this.binding is used to
                // reach the holder's containers.
                val binding = ItemAuctionFeatureValueBinding.inflate(inflater, this.binding.vItems, false)
                binding.itemTitleLabel.text = item.name
                // A sub-item's chips go into that sub-item's own root, which is a
                // FlowLimitedLayout passed as the chip parent.
                item.values?.let { values -> addValuesViews(inflater, values, binding.root) }
                this.binding.vItems.addView(binding.root)
            }
        }

        private fun addPhotosViews(photos: List<AdFeatureImage>) {
            val inflater = LayoutInflater.from(binding.vPhotos.context)
            for (image in photos) {
                val binding = ItemAuctionFeaturePhotoValueBinding.inflate(inflater, this.binding.vValues, false)
                binding.imageView.loadImage(image.thumbUrl)
                // Each thumbnail's click passes its own image together with the feature's whole
                // photo list.
                binding.root.setOnClickListener {
                    listener.featurePhotoClicked(image, photos)
                }
                this.binding.vPhotos.addView(binding.root)
            }
        }
    }
}
