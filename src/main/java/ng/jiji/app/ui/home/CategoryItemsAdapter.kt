/*
 * Turns home category items into clickable tiles that report OnCategoryClick with the category
 * slug. The adapter passes RecyclerView attach and detach callbacks on to its own holders. On
 * attach, a holder gives the listener the item's hint and its root view; on detach, it gives only
 * the hint.
 */
package ng.jiji.app.ui.home

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemHomeCategoryBinding
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage

class CategoryItemsAdapter(
    private val listener: Listener
) : ItemsListAdapter() {

    interface Listener : OnActionListener, AdvertsItemsListAdapter.HintViewListener

    data class OnCategoryClick(val slug: String) : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(R.layout.item_home_category))
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? ViewHolder)?.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ViewHolder)?.onViewDetachedFromWindow()
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<HomeItem.Category>(view) {
        private val binding = ItemHomeCategoryBinding.bind(view)

        init {
            binding.root.setOnClick {
                getItem()?.let {
                    listener.onAction(OnCategoryClick(it.slug))
                }
            }
        }

        override fun onBind(item: HomeItem.Category) {

            // Each image source is applied only when it is non-null; with both present,
            // setImageResource is called after loadImage.
            item.image?.let { url ->
                binding.ivCategory.loadImage(url)
            }
            item.imageResId?.let {
                binding.ivCategory.setImageResource(it)
            }

            binding.tvTitle.setText(item.title.asString(ctx))
        }

        fun onViewAttachedToWindow() {
            // Items with a null hint send nothing, on attach or on detach.
            getItem()?.hint?.let { hint ->
                listener.onHintViewAttached(hint, binding.root)
            }
        }

        fun onViewDetachedFromWindow() {
            getItem()?.hint?.let { hint ->
                listener.onHintViewDetached(hint)
            }
        }
    }
}
