/*
 * Hides the row's error line on every text change, then lets the holder's notifyItemChanged store
 * and report the new text.
 */
package ng.jiji.app.ui.base.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class InputTextStatusTextWatcher(
    private val holder: FieldsItemsListAdapter.InputTextStatusViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.tvError.visibility = View.GONE
        holder.notifyItemChanged()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
