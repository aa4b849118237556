/*
 * Wraps a clickable text field, its label and an optional error line so a form can treat them as
 * one select control. bind shows the label only when there is a non-blank value. The setError
 * overloads fill in the message and switch the error styling on, and isError reads that state back
 * from the error line's visibility.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ng.jiji.app.R

class SelectFieldViewHolder(
    val fieldView: TextView,
    private val labelView: TextView,
    private val errorView: TextView? = null
) {

    var enabled: Boolean
        get() = fieldView.isEnabled
        set(value) { fieldView.isEnabled = value }

    /**
     * Read-only is stored in alpha, not in a flag: any alpha below 0.51, such as the 0.5 set here,
     * reads back as read-only, while 1.0 does not.
     */
    var readOnly: Boolean
        get() = fieldView.alpha < 0.51f
        set(value) { fieldView.alpha = if (value) 0.5f else 1.0f }

    fun setError(value: Boolean) {
        errorView?.visibility = if (value) View.VISIBLE else View.GONE
        fieldView.setBackgroundResource(
            if (value)
                R.drawable.selector_transparent_r3_stroke1_red
            else
                R.drawable.ripple_transparent_r3_green_stroke1
        )
        labelView.setTextColor(
            ContextCompat.getColor(
                labelView.context,
                if (value) R.color.error50 else R.color.primary50
            )
        )
    }

    /**
     * With no error view this is always false, even after setError(true).
     */
    fun isError(): Boolean = (errorView?.visibility) == View.VISIBLE

    fun bind(value: String?) {
        if (value.isNullOrBlank()) {
            fieldView.text = null
            labelView.visibility = View.GONE
        } else {
            fieldView.text = value
            labelView.visibility = View.VISIBLE
        }
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        fieldView.setOnClickListener(listener)
    }

    fun setError(errorRes: Int) {
        errorView?.setText(errorRes)
        setError(true)
    }

    fun setError(error: CharSequence) {
        errorView?.text = error
        setError(true)
    }
}
