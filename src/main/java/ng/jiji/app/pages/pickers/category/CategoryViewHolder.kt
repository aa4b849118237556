/*
 * Holds the views of one category row and sets its name, ads count and height. The four child
 * views are looked up once in init by id, so any layout inflated for this holder, including the
 * splitter layout, must contain views with those ids. setName casts the item view's layout params
 * to RecyclerView.LayoutParams, so it needs the view to have been inflated against a RecyclerView
 * parent.
 */
package ng.jiji.app.pages.pickers.category

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.getContext

@Deprecated("")
open class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val name: TextView
    private val adsCount: TextView
    private val arrow: ImageView
    val icon: ImageView

    /**
     * Both branches set the arrow and margin, so a recycled holder does not keep the All
     * Categories look when it is bound to another row.
     */
    fun setName(text: CharSequence) {
        val param = itemView.layoutParams as RecyclerView.LayoutParams
        // The "All Categories" row has no arrow and extra space below it
        if (text == "All Categories") {
            arrow.visibility = View.GONE
            param.bottomMargin = dpToPx(itemView.context, 24f)
        } else {
            arrow.visibility = View.VISIBLE
            param.bottomMargin = dpToPx(itemView.context, 0f)
        }
        itemView.layoutParams = param
        this.name.text = text
    }

    /**
     * At a density of 2.0, 24dp becomes 48px.
     */
    private fun dpToPx(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale).roundToInt()
    }

    fun setAdsCount(count: Int) {
        // Counts of zero or below hide the label; positive counts are formatted with the
        // category_count_ads_tmpl string.
        if (count > 0) {
            adsCount.visibility = View.VISIBLE
            adsCount.text = String.format(
                itemView.context.getString(R.string.category_count_ads_tmpl),
                count
            )
        } else {
            adsCount.visibility = View.GONE
        }
    }

    fun setItemHeightVariant(smallVariant: Boolean) {
        val lp = itemView.layoutParams
        lp.height = getContext().resources.getDimensionPixelSize(
            if (smallVariant) R.dimen.small_item_category_height else R.dimen.big_item_category_height
        )
        itemView.layoutParams = lp
    }

    init {
        icon = itemView.findViewById(R.id.category_icon)
        name = itemView.findViewById(R.id.category_name)
        adsCount = itemView.findViewById(R.id.category_ads_count)
        arrow = itemView.findViewById(R.id.arrow)
    }

    companion object {
        val layout = R.layout.item_category_v2
    }
}
