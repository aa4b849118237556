/*
 * Binds reason rows to radio-button views and reports user choices to an action listener. Each
 * view holder attaches its text watcher once when it is created. The checked listener is replaced
 * on every bind so that it refers to the current item. Both edits and checks update the bound item
 * and emit an action.
 */
package ng.jiji.app.ui.settings.user.delete

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemUserDeleteReasonBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.throwUnknownViewType
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick

class ReasonItemsAdapter(private val listener: OnActionListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = parent.inflateAsChild(viewType)
        // Only the reason layout is supported; any other view type throws.
        return when (viewType) {
            R.layout.item_user_delete_reason -> ViewHolder(itemView)
            else -> throw throwUnknownViewType(viewType)
        }
    }

    inner class ViewHolder(itemView: View) : InnerItemViewHolder<ReasonItem>(itemView) {

        private val binding = ItemUserDeleteReasonBinding.bind(itemView)
        private val colorError50 = ctx.getColorStateListCompat(R.color.error50)
        private val colorTextSecondary = ctx.getColorStateListCompat(R.color.text_secondary)

        init {
            // Tapping anywhere on the row checks the radio button, which fires the checked
            // listener set in onBind.
            binding.llBackground.setOnClick {
                binding.rbSelect.isChecked = true
            }
            // States the 10-character minimum that the watcher below checks.
            binding.tilReasonDetails.helperText =
                getString(R.string.field_min_length_error, 10)
            binding.etReasonDetails.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.tilReasonDetails.error = null
                    val details = (text?.toString() ?: "").trim()
                    // Length is measured after trimming, so "  abc  " counts as 3 and colours the
                    // helper text as an error, while 10 or more restores the secondary colour.
                    if (details.length < 10) {
                        binding.tilReasonDetails.setHelperTextColor(colorError50)
                    } else {
                        binding.tilReasonDetails.setHelperTextColor(colorTextSecondary)
                    }
                    // Writes the trimmed text back into the bound item, so a later onBind refills
                    // the field with it.
                    item?.details = details
                    listener.onAction(OnReasonDetailsTextChanged(details))
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }

        override fun onBind(item: ReasonItem) {
            binding.tvTitle.text = item.title
            binding.tilReasonDetails.hint = getString(R.string.user_delete_reason_details) + "*"
            // The details field shows only for a selected reason whose details is non-null.
            binding.tilReasonDetails.isVisible = item.details != null && item.selected
            item.details?.let { binding.etReasonDetails.setText(it) }
            // Clearing the listener first stops setting isChecked from emitting OnReasonClick
            // during rebinding.
            binding.rbSelect.setOnCheckedChangeListener(null)
            binding.rbSelect.isChecked = item.selected
            binding.rbSelect.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    item.selected = true
                    // Reveals the details field for reasons that take details, and otherwise hides
                    // the keyboard.
                    binding.tilReasonDetails.isGone = item.details == null
                    if (item.details == null) {
                        binding.rbSelect.hideKeyboard()
                    }
                    listener.onAction(OnReasonClick(item.id))
                }
            }
        }

    }

    class OnReasonClick(val id: Int) : Action
    class OnReasonDetailsTextChanged(val details: String) : Action

}
