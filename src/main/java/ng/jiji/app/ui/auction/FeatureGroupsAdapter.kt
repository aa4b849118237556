/*
 * Shows feature groups as collapsible sections, each with a nested list of features. Each group
 * row builds its own FeaturesAdapter once per holder and passes the same listener down, so photo
 * clicks from the inner list reach the group listener. A tap on the title or the arrow only
 * reports the wanted expanded state to the listener; the row changes its look when it is bound
 * again with the new flag. Binding also shows a progress bar for the group's state percent and an
 * image counter that opens the group's photos.
 */
package ng.jiji.app.ui.auction

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.databinding.ItemAuctionFeatureGroupBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class FeatureGroupsAdapter(
    private val listener: Listener,
) : ItemsListAdapter() {

    /**
     * Extends the inner adapter's listener, so one object handles both group events and feature
     * photo clicks.
     */
    interface Listener : FeaturesAdapter.Listener {
        fun onFeatureExpanded(title: String, itemIndex: Int, expanded: Boolean)
        fun featurePhotosIconClicked(group: AdFeatureGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_auction_feature_group -> ViewHolder(inflateAsChild(parent, viewType), listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Click listeners are cleared when a row is recycled, so the recycled view cannot report
     * clicks for the item it showed before.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolder) holder.removeListeners()
    }

    inner class ViewHolder(
        view: View,
        private val listener: Listener,
    ) : InnerItemViewHolder<AuctionItem.FeatureGroupItem>(view) {

        private val binding = ItemAuctionFeatureGroupBinding.bind(view)

        init {
            binding.sectionContent.layoutManager = LinearLayoutManager(binding.sectionContent.context)
            binding.sectionContent.adapter = FeaturesAdapter(listener)
        }

        override fun onBind(item: AuctionItem.FeatureGroupItem) {
            binding.sectionTitle.setOnClickListener {
                // Both tap targets send the opposite of the flag on the item bound now, so a
                // collapsed group asks to expand and an expanded one asks to collapse.
                listener.onFeatureExpanded(item.group.title, item.itemIndex, !item.isExpanded)
            }
            binding.expandButton.setOnClickListener {
                listener.onFeatureExpanded(item.group.title, item.itemIndex, !item.isExpanded)
            }

            binding.sectionTitle.text = item.group.title
            (binding.sectionContent.adapter as? FeaturesAdapter)?.submitList(item.features)
            showContent(item.isExpanded)

            setStatePercent(item.group.stateIndex)
            setImageCount(item.group, item.group.imageCount)
        }

        private fun showContent(show: Boolean) {
            // The shown state is written back into both the item and its group, so the models
            // match what is drawn.
            getItem()?.isExpanded = show
            getItem()?.group?.isExpanded = show
            binding.expandButton.setImageResource(if (show) R.drawable.ic_collapse_16 else R.drawable.ic_expand_16)
            binding.sectionContent.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun removeListeners() {
            binding.sectionTitle.setOnClickListener(null)
            binding.expandButton.setOnClickListener(null)
        }

        private fun setImageCount(featureGroup: AdFeatureGroup, imageCount: Int?) {
            // A null or zero count hides the icon, the label and the image strip.
            if ((imageCount ?: 0) > 0) {
                binding.imageCountIcon.visibility = View.VISIBLE
                binding.imageCountIcon.setOnClickListener { listener.featurePhotosIconClicked(featureGroup) }
                binding.imageCountLabel.visibility = View.VISIBLE
                binding.imageCountLabel.text = imageCount.toString()
                binding.vImages.visibility = View.VISIBLE
            } else {
                binding.imageCountIcon.visibility = View.GONE
                binding.imageCountLabel.visibility = View.GONE
                binding.vImages.visibility = View.GONE
            }
        }

        private fun setStatePercent(percent: Int?) {
            if (percent != null && percent > 0) {
                binding.progressTrack.visibility = View.VISIBLE
                val p = binding.progressView.layoutParams as LinearLayout.LayoutParams
                // The percent becomes a layout weight, so 40 gives 0.4; the share of the track it
                // fills depends on the other weights in that row.
                p.weight = percent / 100f
                binding.progressView.layoutParams = p
                binding.progressLabel.text = String.format("%d%%", percent)
                binding.progressLabel.visibility = View.VISIBLE
            } else {
                binding.progressLabel.visibility = View.GONE
                binding.progressTrack.visibility = View.GONE
            }
        }
    }
}
