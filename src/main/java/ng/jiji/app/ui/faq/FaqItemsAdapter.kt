/*
 * Binds FAQ list items to two view holder types chosen by layout id: section titles and clickable
 * FAQ rows. Rows report taps through OnClickListener with the item id. They highlight the current
 * search query inside their title by colouring it and making it bold.
 */
package ng.jiji.app.ui.faq

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemFaqBinding
import ng.jiji.app.databinding.ItemFaqTitleBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

class FaqItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    interface OnClickListener {
        fun onFaqClick(id: Int)
    }

    inner class TitleViewHolder(itemView: View) :
        ItemsListAdapter.InnerItemViewHolder<FaqItem.Title>(itemView) {

        private val binding = ItemFaqTitleBinding.bind(itemView)

        override fun onBind(item: FaqItem.Title) {
            // An empty title falls back to the popular string resource, so a Title with "" still
            // shows a heading.
            binding.tvTitle.text = item.title.ifEmpty { ctx.getString(R.string.popular) }
        }
    }

    inner class ViewHolder(itemView: View) :
        ItemsListAdapter.InnerItemViewHolder<FaqItem.Faq>(itemView) {

        private val binding = ItemFaqBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                // The bound item is read at click time, so a recycled holder reports its current
                // row; nothing is reported while item is null.
                item?.let { listener.onFaqClick(it.id) }
            }
        }

        override fun onBind(item: FaqItem.Faq) {
            if (item.query.isEmpty()) {
                binding.tvText.text = item.title
            } else {
                // The match is case-insensitive: title "How to pay" with query "PAY" gives start 7
                // and end 10, so "pay" is styled.
                val start = item.title.indexOf(item.query, 0, true)
                val end = start + item.query.length
                binding.tvText.text = item.title
                    .colorMyText(start, end, ctx.getColorCompat(R.color.primary50))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder<*> {
        // The view type is itself a layout resource id, so it is inflated directly; unknown types
        // fall through to the base adapter.
        val itemView: View = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_faq_title -> TitleViewHolder(itemView)
            R.layout.item_faq -> ViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    private fun String.colorMyText(start: Int, end: Int, textColor: Int): Spannable {
        val spannableString = SpannableString(this)
        // Colour and bold cover the same range from start up to but not including end; the
        // inclusive end flag would extend both spans over text appended at the end.
        spannableString.setSpan(
            ForegroundColorSpan(textColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

}
