/*
 * Shows home recommendation items as a title with a centre-cropped photo, and reports taps to the
 * given listener. A tap becomes an OnPersonalRecommendationClick action that carries the url of
 * the tapped item. Every view type gets the same view holder. Binding sets the text and the image,
 * while the click handler reads the holder's current item only at tap time, so one handler keeps
 * working as the holder is rebound.
 */
package ng.jiji.app.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import android.view.View
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemHomeRecommendationsRecommendationBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class RecommendationItemsAdapter(
    private val listener: OnActionListener,
) : ItemsListAdapter() {

    /**
     * This is the action sent to the listener, and it holds the url of the tapped recommendation.
     */
    class OnPersonalRecommendationClick(val url: String) : Action

    /**
     * viewType is ignored, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(
            parent.inflateAsChild(R.layout.item_home_recommendations_recommendation)
        )
    }

    inner class ViewHolder(
        view: View,
    ) : InnerItemViewHolder<HomeItem.Recommendation>(view) {

        private val binding = ItemHomeRecommendationsRecommendationBinding.bind(view)

        init {
            binding.llBackground.setOnClick {
                // If no item is bound yet, the tap does nothing.
                item?.let { listener.onAction(OnPersonalRecommendationClick(it.url)) }
            }
        }

        override fun onBind(item: HomeItem.Recommendation) {
            binding.tvTitle.text = item.title
            binding.ivPhoto.loadImage(
                item.imgUrl, ImageLoadConfig.noPlaceholder()
                    .scale(ImageView.ScaleType.CENTER_CROP)
            )
        }
    }

}
