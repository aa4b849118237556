/*
 * Shows draft image thumbnails and turns taps on them into ChatAction events sent through the
 * onAction callback. Each holder shows one DraftImageItem, loading the image from its path. A
 * loading overlay stays visible until the item has a remoteImageId. The click listeners are set
 * once in init and read whichever item is bound at tap time, so a tap before any item is bound
 * does nothing.
 */
package ng.jiji.app.ui.chat

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import ng.jiji.app.databinding.ItemChatDraftImageBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage

class ChatDraftImagesAdapter(
    val onAction: (ChatAction) -> Unit,
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(
        view: View
    ) : InnerItemViewHolder<ChatItem.DraftImageItem>(view) {

        val binding = ItemChatDraftImageBinding.bind(view)

        init {
            binding.cvImage.setOnClick {
                item?.let {
                    onAction(ChatAction.DraftImageClick(it, bindingAdapterPosition))
                }
            }
            binding.flRemove.setOnClick {
                item?.let {
                    onAction(ChatAction.DeleteImageClick(it))
                }
            }
        }

        override fun onBind(item: ChatItem.DraftImageItem) {
            binding.ivImage.loadImage(item.path)
            binding.flLoading.isVisible = item.remoteImageId == null
        }
    }
}
