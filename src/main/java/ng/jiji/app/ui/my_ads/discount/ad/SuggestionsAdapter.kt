/*
 * Adapter that shows SuggestionItem entries as buttons and passes the clicked suggestion's id to a
 * Listener. onCreateViewHolder inflates the layout given by viewType, and each holder puts the
 * item's title on its button.
 */
package ng.jiji.app.ui.my_ads.discount.ad

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemDiscountSuggestBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick

class SuggestionsAdapter(

    private val listener: Listener

) : ItemsListAdapter() {

    interface Listener {
        fun onClick(id: String)
    }

    inner class ViewHolder(itemView: View) :
        ItemsListAdapter.InnerItemViewHolder<SuggestionItem>(itemView) {

        private val binding: ItemDiscountSuggestBinding
                = ItemDiscountSuggestBinding.bind(itemView)

        init {
            // The handler is set once per holder and reads whichever item is bound at click time,
            // so reused holders report the current suggestion. Nothing is sent if no item is
            // bound.
            binding.bSuggest.setOnClick {
                item?.let { suggestion ->
                    listener.onClick(suggestion.id)
                }
            }
        }

        override fun onBind(item: SuggestionItem) {
            binding.bSuggest.text = item.title
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflateAsChild(viewType))

}
