/*
 * TextWatcher for the whole-number row: clears the error on each change, parses with toLongOrNull,
 * and stores and reports NumberInput only when the value differs from the row's number.
 */
package ng.jiji.app.ui.base.adapter

import android.text.Editable
import android.text.TextWatcher
import ng.jiji.app.pages.base.adapter.fields.FieldItem

class InputNumberTextWatcher(
    private val holder: FieldsItemsListAdapter.InputNumberViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.binding.tilInput.error = null
        (holder.item as FieldItem.InputNumberItem?)?.let { item ->
            val newValue = holder.binding.etInput.text?.toString()?.toLongOrNull()
            if (item.number != newValue) {
                item.number = newValue
                holder.listener.onAction(FieldAction.NumberInput(item.name, newValue))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
