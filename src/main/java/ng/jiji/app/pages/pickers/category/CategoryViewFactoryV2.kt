/*
 * Maps Category rows to view holders for the picker list. viewType picks either a splitter header
 * layout or the regular category layout, createItemViewHolder inflates the matching holder, and
 * bindItemViewHolder fills it. A row is a splitter when its id equals one of three string resource
 * ids, and its label is that resource's text. Regular rows show the name, highlighted with the
 * search text when set, an optional icon and the ads count.
 */
package ng.jiji.app.pages.pickers.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.HashSet
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.recyclerview.IItemViewHolderFactory
import ng.jiji.categories.entities.Category
import ng.jiji.utils.texts.TextUtils

@Deprecated("")
class CategoryViewFactoryV2 : IItemViewHolderFactory<CategoryViewHolder, Category> {

    private var chosenCategory: Category? = null
    private val currentPath: MutableSet<Category> = HashSet()
    private var search: String? = null

    /**
     * The item id is compared with string resource ids; a row whose id is R.string.recommended,
     * for example, is drawn as a splitter header.
     */
    override fun viewType(position: Int, item: Category) =
        if (item.id == R.string.all_categories || item.id == R.string.you_posted_here || item.id == R.string.recommended) {
            RegionSplitterViewHolderV2.layout
        } else {
            CategoryViewHolder.layout
        }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The splitter holder extends CategoryViewHolder, so both branches fit the return type,
        // and binding tells them apart with an is check.
        return if (viewType == RegionSplitterViewHolderV2.layout) {
            RegionSplitterViewHolderV2(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        } else {
            CategoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(CategoryViewHolder.layout, parent, false)
            )
        }
    }

    override fun bindItemViewHolder(viewHolder: CategoryViewHolder, item: Category, position: Int) {
        if (viewHolder is RegionSplitterViewHolderV2) {
            // getString(item.id) only resolves because splitter rows carry a string resource id as
            // their id.
            viewHolder.setName(JijiApp.app().getString(item.id))
            viewHolder.itemView.setBackgroundResource(R.color.neutral5)

        } else {
            if (!search.isNullOrEmpty()) {
                viewHolder.setName(TextUtils.highlightedText(item.name, search))
            } else {
                viewHolder.setName(item.name)
            }

            val icon = item.image
            // A null or empty image hides the icon with GONE, and the icon is set visible again
            // when a recycled row does have an image.
            if (icon.isNullOrEmpty()) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.visibility = View.VISIBLE
                viewHolder.icon.loadImage(item.image)
            }
            viewHolder.setAdsCount(item.totalAds)
            // Every regular row gets the small height dimension.
            viewHolder.setItemHeightVariant(true)
        }
    }

    override fun getCurrentPath(): Collection<Category> {
        return currentPath
    }

    override fun setCurrentPath(path: Collection<Category>) {
        // Clears and refills the owned set rather than keeping the caller's collection; duplicate
        // categories collapse, since it is a HashSet.
        currentPath.clear()
        currentPath.addAll(path)
    }

    override fun setChosenItem(item: Category?) {
        this.chosenCategory = item
    }

    override fun setSearchedText(text: String?) {
        this.search = text
    }

    class RegionSplitterViewHolderV2(itemView: View) : CategoryViewHolder(itemView) {

        companion object {
            val layout = R.layout.item_picker_splitter_v2
        }
    }
}
