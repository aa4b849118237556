/*
 * A ViewPager adapter that uses the same looped position mapping as LoopedAdapter. Each page is a
 * binder-created view holder. instantiateItem creates and binds a fresh holder, adds its itemView,
 * and returns the holder as the page key. destroyItem and isViewFromObject find the page's view
 * through that holder. Holders are never reused, and getItemPosition makes the pager rebuild its
 * pages on every data change.
 */
package ng.jiji.app.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

class LoopedPagerAdapter<Item, ViewHolder : RecyclerView.ViewHolder>(
    context: Context,
    private val binder: IItemViewBinder<Item, ViewHolder>
) : PagerAdapter() {

    /**
     * Public and mutable, but count is only updated by setItems. Setting items directly leaves
     * count and the pages as they were.
     */
    var items: List<Item> = emptyList()

    var isLooped: Boolean = false

    private var count: Int = 0
    /**
     * In looped mode it is the midpoint, which maps to item 0. getAdapterPosition builds on it.
     */
    var firstElementPosition: Int = 0

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    fun setItems(items: List<Item>, currentIndex: Int = 0, looped: Boolean = true) {
        this.items = items
        this.isLooped = looped

        if (looped) {
            // An empty list gives a count of 0, which keeps getItemIndex from dividing by zero.
            count = if (items.isEmpty()) 0 else Integer.MAX_VALUE
            firstElementPosition = Integer.MAX_VALUE / 2
        } else {
            count = items.size
            firstElementPosition = currentIndex
        }

        notifyDataSetChanged()
    }


    override fun getCount(): Int = count

    override fun instantiateItem(container: ViewGroup, position: Int): ViewHolder {
        val itemIndex = getItemIndex(position)
        val itemToBind = items[itemIndex]

        val viewType = binder.layoutForItem(itemToBind)
        // A new holder is created for every page instantiated. The !! throws if the binder returns
        // null.
        val viewHolder = binder.createItemView(viewType, container, inflater)!!

        binder.bindItem(viewHolder, itemToBind, itemIndex)

        container.addView(viewHolder.itemView)
        return viewHolder
    }

    override fun destroyItem(container: ViewGroup, position: Int, viewHolder: Any) {
        // Removes the itemView that instantiateItem added for this holder.
        container.removeView((viewHolder as? RecyclerView.ViewHolder)?.itemView)
    }

    override fun isViewFromObject(view: View, viewHolder: Any): Boolean {
        // Matches a page view to its key by identity with the holder's itemView.
        return (viewHolder as? RecyclerView.ViewHolder)?.itemView == view
    }

    /**
     * Each page fills the pager's full width.
     */
    override fun getPageWidth(position: Int): Float = 1f

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page instead of
     * keeping existing ones.
     */
    override fun getItemPosition(viewHolder: Any): Int = POSITION_NONE


    // Maps an adapter position onto an index in items, wrapping around when looped
    private fun getItemIndex(adapterPosition: Int): Int {
        if (!isLooped) return adapterPosition

        // Example: with 4 items and start 1073741823, position 1073741828 gives 5 % 4 = 1.
        var result = (adapterPosition - firstElementPosition) % items.size
        if (result < 0) result += items.size
        return result
    }

    /**
     * In looped mode, item 3 maps to 1073741826. Otherwise the index is already the position.
     */
    fun getAdapterPosition(itemIndex: Int): Int {
        if (!isLooped) return itemIndex
        return itemIndex + firstElementPosition
    }
}
