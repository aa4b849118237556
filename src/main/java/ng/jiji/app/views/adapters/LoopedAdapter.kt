/*
 * A RecyclerView adapter that can make a list endless. In looped mode it reports Integer.MAX_VALUE
 * positions and maps each one back to an item with a modulo. The binder picks a layout for each
 * item, and that layout id is the view type passed back to createItemView.
 */
package ng.jiji.app.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * All per-item work (choosing the layout, creating holders and binding) is done by binder.
 */
class LoopedAdapter<Item, ViewHolder : RecyclerView.ViewHolder>(
    context: Context,
    private val binder: IItemViewBinder<Item, ViewHolder>
) : RecyclerView.Adapter<ViewHolder>() {

    private var items: List<Item> = emptyList()

    private var count: Int = 0
    /**
     * Only read in looped mode. There it is 1073741823, the midpoint, which maps to item 0 so the
     * user can scroll about a billion positions either way.
     */
    private var firstElementPosition: Int = 0
    private var isLooped: Boolean = false

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemCount(): Int {
        return count
    }

    override fun getItemViewType(adapterPosition: Int): Int {
        return binder.layoutForItem(items[getItemIndex(adapterPosition)])
    }

    fun setItems(items: List<Item>, currentIndex: Int = 0, looped: Boolean = true) {
        this.items = items
        this.isLooped = looped

        if (looped) {
            // An empty list gives a count of 0, so getItemIndex is never asked to take a modulo by
            // zero.
            count = if (items.isEmpty()) 0 else Integer.MAX_VALUE
            firstElementPosition = Integer.MAX_VALUE / 2
        } else {
            count = items.size
            firstElementPosition = currentIndex
        }

        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, layoutRes: Int): ViewHolder {
        // The !! throws if the binder returns no holder for this layout.
        return binder.createItemView(layoutRes, parent, inflater)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, adapterPosition: Int) {
        val itemIndex = getItemIndex(adapterPosition)
        binder.bindItem(holder, items[itemIndex], itemIndex)
    }


    // Maps an adapter position onto an index in items, wrapping around when looped
    private fun getItemIndex(adapterPosition: Int): Int {
        if (!isLooped) return adapterPosition

        var result = (adapterPosition - firstElementPosition) % items.size
        // Kotlin's % keeps the dividend's sign. With 3 items, the position one before the start
        // gives -1, which becomes 2.
        if (result < 0) result += items.size
        return result
    }

    /**
     * Gives the position to scroll to for an item. In looped mode, item 2 maps to 1073741825.
     */
    fun getAdapterPosition(itemIndex: Int): Int {
        if (!isLooped) return itemIndex
        return itemIndex + firstElementPosition
    }
}
