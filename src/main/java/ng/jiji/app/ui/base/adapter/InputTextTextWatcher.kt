/*
 * TextWatcher for the single-line text row: clears the error on each change and copies the field
 * text into the row, reporting TextInput only when the text really changes.
 */
package ng.jiji.app.ui.base.adapter

import android.text.Editable
import android.text.TextWatcher
import ng.jiji.app.pages.base.adapter.fields.FieldItem

class InputTextTextWatcher(
    private val holder: FieldsItemsListAdapter.InputTextViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.binding.tilInput.error = null
        (holder.item as FieldItem.InputStringItem?)?.let { item ->
            val newText = holder.binding.etInput.text?.toString()
            // Null and "" count as equal, so when the row text is null, a field that becomes ""
            // sends nothing.
            if (item.text != newText && !(item.text.isNullOrEmpty() && newText.isNullOrEmpty())) {
                item.text = newText
                holder.listener.onAction(FieldAction.TextInput(item.name, newText))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
