/*
 * Binds comment features as rows in the auction list: the comment layout's view type builds a
 * ViewHolder that shows the feature name as a title and all its values as one text block, and any
 * other view type goes to the base adapter.
 */
package ng.jiji.app.ui.auction

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAuctionFeatureCommentBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class FeatureCommentsAdapter : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_auction_feature_comment -> ViewHolder(inflateAsChild(parent, viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<AuctionItem.CommentsFeatureItem>(view) {

        private val binding = ItemAuctionFeatureCommentBinding.bind(view)

        override fun onBind(item: AuctionItem.CommentsFeatureItem) {
            binding.tvCommentTitle.setText(item.feature.name)
            // Values are joined one per line, so values "A" and "B" show as two lines; a null
            // values list sets the text to null.
            binding.tvCommentText.text = item.feature.values?.joinToString("\n") { it.value }
        }
    }
}
