/*
 * Renders filter labels as clickable chips. Each ListFilterItem shows its valueName as the title.
 * A click on the card sends an OnListFilterClick with the bound item's name and value to the
 * listener given at construction.
 */
package ng.jiji.app.ui.adverts

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.databinding.ItemAdvertsListFilterLabelBinding
import ng.jiji.app.ui.util.ext.setOnClick

class ListFilterItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    class OnListFilterClick(
        val name: String,
        val valueName: String
    ) : Action

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        // The view type is inflated as a layout resource, and every view type gets this same
        // ViewHolder.
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(
        itemView: View
    ) : InnerItemViewHolder<ListFilterItem>(itemView) {

        private val binding = ItemAdvertsListFilterLabelBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                // The click handler is set once per holder, so it reads whichever item is bound at
                // click time; when item is null, nothing is sent.
                item?.let {
                    listener.onAction(OnListFilterClick(it.name, it.valueName))
                }
            }
        }

        override fun onBind(item: ListFilterItem) {
            binding.apply {
                tvTitle.text = item.valueName
            }
        }
    }
}
