/*
 * A RecyclerView adapter that turns SelectItem variants into rows of a selection list: radio rows
 * for Single and Any items, checkbox rows for Multi items, and plain header rows for Splitter
 * items. onCreateViewHolder picks a holder from the layout id, and each holder's onBind fills its
 * views from the item. A user's choice reaches OnListener.onClick with the item id only through
 * the checked-change listener on the radio or checkbox. Each bind clears that listener before
 * setting the checked state and then installs it again, so binding alone does not report a click.
 */
package ng.jiji.app.ui.select

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSelectMultiBinding
import ng.jiji.app.databinding.ItemSelectSingleBinding
import ng.jiji.app.databinding.ItemSelectSingleSplitterBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.throwUnknownViewType
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

class SelectItemsAdapter(private val listener: OnListener) : ItemsListAdapter() {

    interface OnListener {
        fun onClick(id: String)
    }

    /**
     * The view type is itself the layout resource id. It is inflated before the holder is chosen,
     * and any id other than the four listed goes to throwUnknownViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_select_single -> SingleSelectViewHolder(view)
            R.layout.item_select_multi -> CheckboxViewHolder(view)
            R.layout.item_select_single_splitter -> SplitterViewHolder(view)
            R.layout.item_select_any -> AnyViewHolder(view)
            else -> throwUnknownViewType(viewType)
        }
    }

    inner class AnyViewHolder(itemView: View) :
        InnerItemViewHolder<SelectItem.Any>(itemView) {

        private val binding = ItemSelectSingleBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                binding.rbSelect.isChecked = true
            }
        }

        override fun onBind(item: SelectItem.Any) {
            binding.tvTitle.text = getString(item.titleResId)
            binding.tvTitle.setTextColor(
                ctx.getColorCompat(
                    if (item.selected) R.color.primary50 else R.color.text_primary
                )
            )
            val subtitle = if (item.subtitle.isNotEmpty()) item.subtitle
            else if (item.count != -1) {
                "%,d %s".format(
                    item.count,
                    if (item.count == 1) getString(R.string.ad).lowercase() else getString(R.string.ads).lowercase()
                )
            } else ""
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            // Without clearing the listener first, setting isChecked on a recycled view could fire
            // the previous item's callback and report a click that the user never made.
            binding.rbSelect.setOnCheckedChangeListener(null)
            binding.rbSelect.isChecked = item.selected
            binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener.onClick(item.id)
                }
            }
        }
    }

    inner class SingleSelectViewHolder(itemView: View) :
        InnerItemViewHolder<SelectItem.Single>(itemView) {

        private val binding = ItemSelectSingleBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                binding.rbSelect.isChecked = true
            }
        }

        override fun onBind(item: SelectItem.Single) {
            binding.tvTitle.text = item.title
            binding.tvTitle.setTextColor(
                ctx.getColorCompat(
                    if (item.selected) R.color.primary50 else R.color.text_primary
                )
            )
            val subtitle = if (item.subtitle.isNotEmpty()) item.subtitle
            else if (item.count != -1) {
                "%,d %s".format(
                    item.count,
                    if (item.count == 1) getString(R.string.ad).lowercase() else getString(R.string.ads).lowercase()
                )
            } else ""
            if (item.count == 0) {
                binding.llBackground.isClickable = false
                binding.tvTitle.setTextColor(ctx.getColorCompat(R.color.neutral30))
                binding.tvSubtitle.setTextColor(ctx.getColorCompat(R.color.neutral10))
                binding.rbSelect.isEnabled = false
            } else {
                binding.llBackground.isClickable = true
                binding.tvTitle.setTextColor(
                    ctx.getColorCompat(
                        if (item.selected) R.color.primary50 else R.color.text_primary
                    )
                )
                binding.tvSubtitle.setTextColor(ctx.getColorCompat(R.color.text_secondary))
                binding.rbSelect.isEnabled = true
            }
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            binding.rbSelect.setOnCheckedChangeListener(null)
            binding.rbSelect.isChecked = item.selected
            binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener.onClick(item.id)
                }
            }
        }
    }

    inner class CheckboxViewHolder(itemView: View) :
        InnerItemViewHolder<SelectItem.Multi>(itemView) {

        private val binding = ItemSelectMultiBinding.bind(itemView)

        init {
            // Unlike the radio rows, a tap here toggles the checkbox in both directions.
            binding.llBackground.setOnClick {
                binding.cbSelect.isChecked = !binding.cbSelect.isChecked
            }
        }

        override fun onBind(item: SelectItem.Multi) {
            binding.tvTitle.text = item.title
            val subtitle = if (item.subtitle.isNotEmpty()) item.subtitle
            else if (item.count != -1) {
                "%d %s".format(
                    item.count,
                    if (item.count == 1) getString(R.string.ad).lowercase() else getString(R.string.ads).lowercase()
                )
            } else ""
            if (item.count == 0) {
                binding.llBackground.isClickable = false
                binding.tvTitle.setTextColor(ctx.getColorCompat(R.color.neutral30))
                binding.tvSubtitle.setTextColor(ctx.getColorCompat(R.color.neutral10))
                binding.cbSelect.isEnabled = false
            } else {
                binding.llBackground.isClickable = true
                binding.tvTitle.setTextColor(
                    ctx.getColorCompat(
                        if (item.selected) R.color.primary50 else R.color.text_primary
                    )
                )
                binding.tvSubtitle.setTextColor(ctx.getColorCompat(R.color.text_secondary))
                binding.cbSelect.isEnabled = true
            }
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            // The listener is cleared for the same reason as in the radio holders: setting
            // isChecked during a bind must not reach the listener.
            binding.cbSelect.setOnCheckedChangeListener(null)
            binding.cbSelect.isChecked = item.selected
            // This listener fires on both check and uncheck, so each toggle reports the id. It
            // also recolours the title at once, without waiting for a rebind.
            binding.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                binding.tvTitle.setTextColor(
                    ctx.getColorCompat(
                        if (isChecked) R.color.primary50 else R.color.text_primary
                    )
                )
                listener.onClick(item.id)
            }
        }
    }

    inner class SplitterViewHolder(itemView: View) :
        InnerItemViewHolder<SelectItem.Splitter>(itemView) {

        private val binding = ItemSelectSingleSplitterBinding.bind(itemView)

        /**
         * Splitter rows only show text from a string resource and install no click handling.
         */
        override fun onBind(item: SelectItem.Splitter) {
            binding.tvTitle.text = getString(item.textResId)
        }
    }
}
