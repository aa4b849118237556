/*
 * Shows chat suggestions as buttons and reports a click on one to the given listener, as an
 * OnChatSuggestionClick that carries that suggestion.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemAdvertDetailsChatSuggestionBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class ChatSuggestionItemsAdapter(
    val listener: AdvertItemsAdapter.OnClickListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }


    inner class ViewHolder(view: View): InnerItemViewHolder<ChatSuggestionItem>(view) {
        private val binding = ItemAdvertDetailsChatSuggestionBinding.bind(view)

        init {
            // The handler is set once per holder and looks up the item only when clicked, so it
            // follows rebinding; if getItem() returns null, nothing is sent.
            binding.bButton.setOnClickListener {
                getItem()?.let {
                    listener.onAction(AdvertItemsAdapter.OnChatSuggestionClick(it.suggest))
                }
            }
        }

        override fun onBind(item: ChatSuggestionItem) {
            binding.bButton.text = item.suggest.label
        }
    }
}
