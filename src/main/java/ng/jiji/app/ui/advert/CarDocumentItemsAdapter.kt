/*
 * Binds car document rows into views, styled by the item's view string: "not_verified" strikes
 * through and fades the title and fades the value, "with_original" colours the value with the
 * primary colour, and any other string gets the secondary text colour.
 */
package ng.jiji.app.ui.advert

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsCarDocumentsDocumentBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat

class CarDocumentItemsAdapter : ItemsListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsListAdapter.InnerItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(view: View): ItemsListAdapter.InnerItemViewHolder<CarDocumentItem>(view) {

        private val binding = ItemAdvertDetailsCarDocumentsDocumentBinding.bind(view)


        override fun onBind(item: CarDocumentItem) {
            binding.tvTitle.text = item.title
            // Strike-through is both set and cleared because recycled holders keep the paint flags
            // of their previous item; the or keeps the other flags, and the inverted mask removes
            // only strike-through.
            binding.tvTitle.paintFlags = if (item.view == "not_verified") binding.tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else binding.tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            val color = getCtx().getColorCompat(if (item.view == "with_original") R.color.primary50 else R.color.text_secondary)
            binding.tvValue.text = item.value
            binding.tvValue.setTextColor(color)

            // Alpha is reset to 1 in the else branch for the same reason, so a recycled holder
            // does not stay faded.
            if (item.view == "not_verified") {
                binding.tvTitle.alpha = 0.5f
                binding.tvValue.alpha = 0.5f
            } else {
                binding.tvTitle.alpha = 1f
                binding.tvValue.alpha = 1f
            }

        }
    }
}
