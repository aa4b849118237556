/*
 * TextWatcher for the float row. On each text change it clears the row's error and parses the
 * field with the holder's decimalFormat. When the Double differs from the row's number, it stores
 * the value and sends FloatInput; before a bind it does nothing.
 */
package ng.jiji.app.ui.base.adapter

import android.text.Editable
import android.text.TextWatcher
import java.text.ParseException
import ng.jiji.app.pages.base.adapter.fields.FieldItem

class InputFloatTextWatcher(
    private val holder: FieldsItemsListAdapter.InputFloatViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.binding.tilInput.error = null
        (holder.item as FieldItem.InputFloatItem?)?.let { item ->
            val newValue: Double? = try {
                // Dots become commas so either separator parses. Only the leading number is read,
                // so "1,5x" gives 1.5, while "" or "x" throw and become null.
                holder.binding.etInput.text?.toString()?.replace('.', ',')?.let { text ->
                    holder.decimalFormat.parse(text)?.toDouble()
                }
            } catch (e: ParseException) {
                null
            }
            if (item.number != newValue) {
                item.number = newValue
                holder.listener.onAction(FieldAction.FloatInput(item.name, newValue))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
