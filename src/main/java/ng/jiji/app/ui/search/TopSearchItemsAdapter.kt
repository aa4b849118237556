/*
 * Shows top searches as tappable labels inside the nested list that SearchItemsAdapter's
 * top-searches row hosts. Every position inflates the same layout whatever the viewType, and a tap
 * on the card reports the bound TopSearch to the listener as SearchItemsAdapter.OnTopSearchClick.
 */
package ng.jiji.app.ui.search

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSearchTopSearchBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick

class TopSearchItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    inner class ViewHolder(
        itemView: View
    ) : InnerItemViewHolder<SearchItem.TopSearch>(itemView) {
        private val binding = ItemSearchTopSearchBinding.bind(itemView)

        init {
            // The item is read at tap time, so a recycled holder reports whatever it currently
            // shows, and nothing is sent while it is unbound.
            binding.cvBackground.setOnClick {
                item?.let { item ->
                    listener.onAction(SearchItemsAdapter.OnTopSearchClick(item.topSearch))
                }
            }
        }

        override fun onBind(item: SearchItem.TopSearch) {
            binding.tvText.text = item.topSearch.label
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(R.layout.item_search_top_search)
        return ViewHolder(view)
    }
}
