/*
 * Adapter whose view holder shows each CarCommentItem as a title with a trailing colon, followed
 * by its comment text.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup

import ng.jiji.app.databinding.ItemAdvertDetailsCarCommentsCommentBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class CarCommentItemsAdapter : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is inflated directly as a layout, so it must be a layout resource such as
        // CarCommentItem.type.
        return ViewHolder(view = parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(
        view: View
    ) : InnerItemViewHolder<CarCommentItem>(view) {

        private val binding = ItemAdvertDetailsCarCommentsCommentBinding.bind(view)

        override fun onBind(item: CarCommentItem) {
            // A title of Engine shows as Engine:.
            binding.tvTitle.text = String.format("%s:", item.title)
            binding.tvComment.text = item.value
        }
    }
}
