/*
 * Renders NotifyItem rows in a list, choosing a view holder by the layout id each row reports as
 * its type. Value rows show a checkbox in multi mode and a radio button otherwise, and they bold
 * the part of the text that matches highlightedText. When a Value row changes, its new checked
 * state is written back into the row model before the name and value are reported to the listener.
 * All rows report their name with an empty value when tapped, and splitter rows only show a title.
 */
package ng.jiji.app.ui.auctions.notify

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import java.util.Locale

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemNotifyAllBinding
import ng.jiji.app.databinding.ItemNotifyBinding
import ng.jiji.app.ui.auctions.notify.NotifyItem.All
import ng.jiji.app.ui.auctions.notify.NotifyItem.Splitter
import ng.jiji.app.ui.auctions.notify.NotifyItem.Value
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.throwUnknownViewType
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.dpToPx

class NotifyItemsAdapter(
    private val listener: OnClickListener
) : ItemsListAdapter() {

    interface OnClickListener {
        fun onClick(name: String, value: String)
    }

    /**
     * The view type is the row's layout resource id, so the same id serves as the layout to
     * inflate; any other id ends in throwUnknownViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_notify -> ViewHolder(view)
            R.layout.item_notify_all -> AllViewHolder(view)
            R.layout.item_notify_splitter -> SplitterViewHolder(view)
            else -> throwUnknownViewType(viewType)
        }
    }

    inner class ViewHolder(itemView: View) :
        InnerItemViewHolder<Value>(itemView) {
        private val binding: ItemNotifyBinding = ItemNotifyBinding.bind(itemView)

        override fun onBind(item: Value) {
            if (item.checked) {
                binding.tvValue.setTextColor(ctx.getColorCompat(R.color.primary50))
                binding.tvValue.setTypeface(Typeface.create(binding.tvValue.getTypeface(), Typeface.BOLD))
            } else {
                binding.tvValue.setTextColor(ctx.getColorCompat(R.color.text_primary))
                binding.tvValue.setTypeface(Typeface.create(binding.tvValue.getTypeface(), Typeface.NORMAL))
            }
            if (item.highlightedText.isEmpty()) {
                binding.tvValue.setText(item.value)
            } else {
                // The search ignores case. For example, value "Lagos" with highlightedText "ag"
                // gives index 1 and end 3, so "ag" is set in bold.
                val index: Int =
                    item.value.indexOf(item.highlightedText, ignoreCase = true)
                val end: Int = index + item.highlightedText.length
                val string: SpannableString = SpannableString(item.value)
                // With no match, index is -1 and no span is set, so the text stays plain.
                if (index >= 0) {
                    string.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.tvValue.setText(string)
            }
            binding.cbSelect.isVisible = item.isMulti
            binding.rbSelect.isVisible = !item.isMulti

            if (item.isMulti) {
                // The listener is cleared before isChecked is set so that restoring the bound
                // state on a recycled view does not fire the previous row's callback.
                binding.cbSelect.setOnCheckedChangeListener(null)
                binding.cbSelect.isChecked = item.checked
                // Updates the model and restyles the text in place instead of rebinding, then
                // reports the toggle; both checking and unchecking are reported.
                binding.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                    item.checked = isChecked
                    if (isChecked) {
                        binding.tvValue.setTextColor(ctx.getColorCompat(R.color.primary50))
                        binding.tvValue.setTypeface(
                            Typeface.create(binding.tvValue.getTypeface(), Typeface.BOLD)
                        )
                    } else {
                        binding.tvValue.setTextColor(
                            ctx.getColorCompat(R.color.text_primary)
                        )
                        binding.tvValue.setTypeface(
                            Typeface.create(binding.tvValue.getTypeface(), Typeface.NORMAL)
                        )
                    }

                    listener.onClick(item.name, item.value)
                }
            } else {
                binding.rbSelect.setOnCheckedChangeListener(null)
                binding.rbSelect.isChecked = item.checked
                // Only a radio button turning on is handled, so the model's checked stays true
                // when the button is later unchecked.
                binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        item.checked = true

                        binding.tvValue.setTextColor(
                            ctx.getColorCompat(R.color.primary50)
                        )
                        binding.tvValue.setTypeface(
                            Typeface.create(binding.tvValue.getTypeface(), Typeface.BOLD)
                        )

                        listener.onClick(item.name, item.value)
                    }
                }
            }
        }

        init {
            // Tapping the row background flips checked, rebinds to redraw the row, and reports the
            // tap. onBind detaches the button listeners before setting isChecked, so the redraw
            // does not run their report as well. If the holder has no row, the tap does nothing.
            binding.llBackground.setOnClick {
                item?.let {
                    it.checked = !it.checked
                    bind(it)
                    listener.onClick(it.name, it.value)
                }
                Unit
            }
        }
    }

    inner class AllViewHolder(itemView: View) :
        InnerItemViewHolder<All>(itemView) {
        private val binding: ItemNotifyAllBinding = ItemNotifyAllBinding.bind(itemView)


        override fun onBind(item: All) {
            // Fresh layout params are set on every bind so a recycled view never keeps another
            // row's margins: 12 dp top and bottom with withMargins, 0 without.
            val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margins: Int = if (item.withMargins) dpToPx(12) else 0
            params.setMargins(0, margins, 0, margins)
            itemView.layoutParams = params

            // Lowercasing with Locale.ROOT makes the result independent of the device locale. The
            // text becomes the "any" string, a space, then the label.
            val label: String = getString(item.labelResId).lowercase(Locale.ROOT)
            binding.tvValue.setText(String.format("%s %s", ctx.getString(R.string.any), label))

            // Only a checked All row shows a selection mark: the checkbox in multi mode, the radio
            // button otherwise.
            binding.cbSelect.isVisible = item.isMulti && item.checked
            binding.rbSelect.isVisible = !item.isMulti && item.checked
        }

        init {
            binding.llBackground.setOnClick {
                item?.let {
                    // Reports the row's name with an empty value and shows the radio button at
                    // once, whatever isMulti is; the model's checked is not changed here.
                    listener.onClick(it.name, "")
                    binding.rbSelect.visibility = View.VISIBLE
                }
                Unit
            }
        }
    }

    inner class SplitterViewHolder(itemView: View) :
        InnerItemViewHolder<Splitter>(itemView) {
        /**
         * The title view is looked up once per holder and reused on every bind.
         */
        private val vTitle: TextView = itemView.findViewById(R.id.item_filter_title_splitter_tv_title)
        override fun onBind(item: Splitter) {
            // resId is resolved through the holder's context each time the row is bound.
            vTitle.text = ctx.getString(item.resId)
        }
    }
}
