/*
 * Base row holder that reads its bound item on demand through the lookup passed in instead of
 * storing it; bind forwards to the subclass's onBind.
 */
package ng.jiji.app.ui.base.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

typealias OnClick = (item: Item) -> Unit
typealias getItem = (Int) -> Item?

abstract class ItemViewHolder<T: Item>(
    itemView: View,
    val getItem: getItem) : RecyclerView.ViewHolder(itemView)
{
    // Null when the holder has no adapter position (NO_POSITION) or the lookup returns null.
    @Suppress("UNCHECKED_CAST")
    val item: T?
        get() = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let{ getItem(it) } as? T

    /**
     * Call form of item, for holders that read the bound item as getItem().
     */
    @JvmName("getBoundItem")
    fun getItem(): T? = item

    abstract fun onBind(item: T)

    fun bind(item: T) {
        onBind(item)
    }

    // Only staggered-grid params carry a full-span flag; other layouts are left as they are.
    fun fullSpan(): ItemViewHolder<T> {
        val lp = itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
        return this
    }
}
