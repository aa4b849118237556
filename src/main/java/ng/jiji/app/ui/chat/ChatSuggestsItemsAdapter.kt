/*
 * Lists chat suggests as tappable rows showing each suggest's label. A tap is not handled here; it
 * is wrapped as ChatAction.SuggestClick carrying the bound item and passed to the onAction
 * callback.
 */
package ng.jiji.app.ui.chat

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemChatSuggestBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick

class ChatSuggestsItemsAdapter(
    val onAction: (ChatAction) -> Unit
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<ChatItem.SuggestItem>(view) {
        val binding = ItemChatSuggestBinding.bind(view)

        @Override
        override fun onBind(item: ChatItem.SuggestItem) {

            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            binding.vSuggest.setOnClick {
                onAction(ChatAction.SuggestClick(item))
            }

            binding.tvSuggest.text = item.suggest.label
        }

    }


}
