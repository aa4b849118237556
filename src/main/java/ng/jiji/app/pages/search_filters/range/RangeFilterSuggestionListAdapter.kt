/*
 * Shows range suggestions and reports taps to the listener passed in. Suggestion rows get a
 * RangeItemViewHolder, and every other view type goes to the base adapter.
 */
package ng.jiji.app.pages.search_filters.range

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild

class RangeFilterSuggestionListAdapter(val listener: OnClickListener) : ItemsListAdapter() {

    interface OnClickListener {

        fun onSuggestionClick(text: RangeFilterSuggestionItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return if (viewType == R.layout.item_range_fillter_suggestion)
            RangeItemViewHolder(view, listener)
        else
            super.onCreateViewHolder(parent, viewType)
    }

    inner class RangeItemViewHolder(
        view: View,
        val listener: OnClickListener
    ) : InnerItemViewHolder<RangeFilterSuggestionItem>(view) {

        private val label: TextView = view.findViewById(R.id.tLabel)
        private val adsInfo: TextView = view.findViewById(R.id.tAdsInfo)

        override fun onBind(item: RangeFilterSuggestionItem) {
            label.text = item.text
            val adsCount = item.adsCount
            if (adsCount != null) {
                // A count of 1 uses the singular string, and any other count, including 0, uses
                // the plural. For example, 3 shows "• 3" and then the lowercased plural.
                adsInfo.text = "\u2022 %d %s".format(adsCount,
                    getCtx().getString(if (adsCount == 1) R.string.ad else R.string.ads).lowercase())
            } else {
                // Holders are reused, so this clears text left over from an earlier row.
                adsInfo.text = ""
            }

            // Setting the listener on every bind makes a tap report the item bound now.
            itemView.setOnClickListener { listener.onSuggestionClick(item) }
        }
    }
}
