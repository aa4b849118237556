/*
 * Renders the search screen's mixed list, choosing a view holder by layout id and turning taps
 * into Action objects sent to the one listener given at construction. Section titles, recent
 * queries, a flexbox grid of top searches and a horizontal strip of viewed adverts each have their
 * own holder. The last two host nested adapters that share the same listener, so taps inside them
 * arrive through the same callback. Click handlers are set once per holder and read the bound item
 * at tap time, ignoring taps when no item is bound.
 */
package ng.jiji.app.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import ng.jiji.app.R
import ng.jiji.app.api.model.response.TopSearchesResponse
import ng.jiji.app.databinding.ItemSearchLastSearchBinding
import ng.jiji.app.databinding.ItemSearchTitleBinding
import ng.jiji.app.databinding.ItemSearchTopSearchesBinding
import ng.jiji.app.databinding.ItemSearchViewedAdvertsBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick

class SearchItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    /**
     * These actions are sent to the listener, which decides what each one does;
     * TopSearchItemsAdapter also emits OnTopSearchClick.
     */
    data class OnTopSearchClick(val topSearch: TopSearchesResponse.TopSearch) : Action
    data class OnLastSearchClick(val query: String) : Action
    data class OnInsertClick(val query: String) : Action
    object OnClearLastSearchesClick : Action
    object OnClearViewedAdvertsClick : Action
    object OnAllViewedAdvertsClick : Action
    data class OnAdvertClick(val id: Long) : Action

    inner class TitleViewHolder(
        itemView: View
    ) : InnerItemViewHolder<SearchItem.Title>(itemView) {
        private val binding = ItemSearchTitleBinding.bind(itemView)

        init {
            // The title's string picks the action: the searched-history title clears last searches
            // and the recently-viewed title clears viewed adverts, while any other title makes the
            // tap do nothing.
            binding.tvClear.setOnClick {
                item?.let { item ->
                    when (item.titleResId) {
                        R.string.you_searched -> listener.onAction(OnClearLastSearchesClick)
                        R.string.recently_viewed -> listener.onAction(OnClearViewedAdvertsClick)
                    }
                }
            }
        }

        override fun onBind(item: SearchItem.Title) {
            binding.tvTitle.text = getString(item.titleResId)
        }
    }

    inner class TopSearchesViewHolder(
        itemView: View
    ) : InnerItemViewHolder<SearchItem.TopSearches>(itemView) {
        private val binding = ItemSearchTopSearchesBinding.bind(itemView)

        init {
            // The layout manager and nested adapter are set once, when the holder is created, so
            // rebinding only swaps the list; the cast in onBind depends on this adapter already
            // being in place.
            binding.rvTopSearches.run {
                layoutManager = FlexboxLayoutManager(ctx)
                adapter = TopSearchItemsAdapter(listener)
            }
        }

        /**
         * Each TopSearchesResponse.TopSearch is wrapped as SearchItem.TopSearch, the item type the
         * nested holder binds.
         */
        override fun onBind(item: SearchItem.TopSearches) {
            (binding.rvTopSearches.adapter as TopSearchItemsAdapter).submitList(
                item.topSearches.map { SearchItem.TopSearch(it) }
            )
        }
    }

    inner class LastSearchViewHolder(
        itemView: View
    ) : InnerItemViewHolder<SearchItem.LastSearch>(itemView) {
        private val binding = ItemSearchLastSearchBinding.bind(itemView)

        init {
            // The row and the insert icon send the same bound text as different actions; for
            // example, a row showing "shoes" sends OnLastSearchClick("shoes") or
            // OnInsertClick("shoes").
            binding.llBackground.setOnClick {
                item?.let { item ->
                    listener.onAction(OnLastSearchClick(item.text))
                }
            }

            binding.ivInsert.setOnClick {
                item?.let { item ->
                    listener.onAction(OnInsertClick(item.text))
                }
            }
        }

        override fun onBind(item: SearchItem.LastSearch) {
            binding.tvText.text = item.text
        }
    }

    inner class LastAdvertsViewHolder(
        itemView: View
    ) : InnerItemViewHolder<SearchItem.ViewedAdverts>(itemView) {
        private val binding = ItemSearchViewedAdvertsBinding.bind(itemView)

        init {
            binding.rvList.run {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = LastAdvertsItemsAdapter(listener)
            }
        }

        override fun onBind(item: SearchItem.ViewedAdverts) {
            (binding.rvList.adapter as LastAdvertsItemsAdapter).submitList(item.items)
        }
    }

    /**
     * viewType is a layout resource id, inflated as it is and then matched to a holder; any other
     * id goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_search_title -> TitleViewHolder(view)
            R.layout.item_search_top_searches -> TopSearchesViewHolder(view)
            R.layout.item_search_last_search -> LastSearchViewHolder(view)
            R.layout.item_search_viewed_adverts -> LastAdvertsViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
