/*
 * Shows a numeric range filter as two text fields, min and max, and reports changes to an
 * ISliderListener as low and high values. Each field has its own EditTextListener that parses the
 * text, adds thousands separators when the range calls for it, and reports through onValueEdited
 * with fromUser false. Slider moves come through onValueChanged, are reported with true, then
 * written into the matching field while sliderUpdating keeps the watcher from reporting them
 * again. setSliderLimits stores lowRange and highRange, which drive the hints, the comma
 * formatting and which values are shown as an empty field.
 */
package ng.jiji.app.views.fields.ranges

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import kotlin.math.abs

import ng.jiji.app.R
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.inputs.INumbersRangeView

class FilterRangeInputView : SimpleInputView, RangeSliderView.OnThumbValueChangeListener,
    INumbersRangeView {

    override fun layoutRes() = R.layout.view_filter_range_input

    private var minBorder: View? = null
    private var maxBorder: View? = null
    private var min: TextInputEditText? = null
    private var minTextListener: EditTextListener? = null
    private var max: TextInputEditText? = null
    private var maxTextListener: EditTextListener? = null

    private var rangeListener: ISliderListener? = null
    /**
     * Bounds from setSliderLimits; 0 means no bound was set, which also turns comma formatting on.
     */
    private var lowRange: Long = 0
    private var highRange: Long = 0
    /**
     * True only while onValueChanged writes slider values into a field.
     */
    private var sliderUpdating = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Text edits report with fromUser false; thumb id 0 is the min field and any other id is the
     * max field.
     */
    private fun onValueEdited(thumbId: Int, value: Long?) {
        if (sliderUpdating) return
        if (rangeListener != null) {
            if (thumbId == 0)
                rangeListener!!.onLowValueChanged(value, false)
            else
                rangeListener!!.onHighValueChanged(value, false)
        }
    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)

        min = findViewById(R.id.attr_min)
        if (min != null) {
            // Thumb ids 0 and 1 tie each watcher to its field when onValueEdited decides between
            // low and high.
            minTextListener = EditTextListener(0, object : EditTextListener.IRangeTextChanged {
                override fun onValueEdited(thumbId: Int, value: Long?) {
                    this@FilterRangeInputView.onValueEdited(thumbId, value)
                }
            }, addComma())
            min!!.addTextChangedListener(minTextListener)
        }
        max = findViewById(R.id.bid_price_edit_text)
        if (max != null) {
            maxTextListener = EditTextListener(1, object : EditTextListener.IRangeTextChanged {
                override fun onValueEdited(thumbId: Int, value: Long?) {
                    this@FilterRangeInputView.onValueEdited(thumbId, value)
                }
            }, addComma())
            max!!.addTextChangedListener(maxTextListener)
        }

        minBorder = findViewById(R.id.min_price_border)
        // The border view is activated while its field has focus, for both fields.
        min?.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean -> minBorder?.isActivated = hasFocus }
        maxBorder = findViewById(R.id.max_price_border)
        max?.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean -> maxBorder?.isActivated = hasFocus }

        val onEditorActionListener =
            OnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        // Posted so that focus and the keyboard are handled after the editor
                        // action returns; returning true consumes the action, while other actions
                        // return false and get default handling.
                        post { finishEditing(v) }
                        return@OnEditorActionListener true
                    }
                }
                false
            }
        min?.setOnEditorActionListener(onEditorActionListener)
        max?.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Hides the keyboard and clears focus from v, then makes the parent focusable and gives it
     * focus so the focus stays there. Failures in the keyboard step are printed and do not stop
     * the parent from taking focus.
     */
    private fun finishEditing(v: TextView) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            v.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (parent as View).also {
            it.isFocusable = true
            it.isClickable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
    }

    override fun setSliderVisible(showSlider: Boolean) {}

    override fun setListener(listener: ISliderListener) {
        rangeListener = listener
    }

    /**
     * Example: max 20000 gives the hint "Max 20,000" and comma mode; max 5000 gives "Max 5000"
     * without commas; a bound of 0 leaves only "Min " or "Max ". The watchers' addComma is updated
     * here because it depends on highRange.
     */
    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {
        lowRange = min
        highRange = max
        this.min?.hint = "Min ${if (min > 0) formattedValue(min) else ""}"
        this.max?.hint = "Max ${if (max > 0) formattedValue(max) else ""}"
        minTextListener?.addComma = addComma()
        maxTextListener?.addComma = addComma()
    }

    /**
     * Every case empties both fields: lowRange is at or below itself (or is 0), and highRange is
     * at or above itself (or is 0).
     */
    fun clear() {
        updateSliderMin(lowRange)
        updateSliderMax(highRange)
    }

    /**
     * With lowRange 100, the value 50 shows an empty field and 150 shows "150"; a value at or
     * below a positive lower bound means no minimum.
     */
    private fun updateSliderMin(value: Long) {
        if (value == 0L || lowRange > 0 && value <= lowRange)
            min?.setText("")
        else
            min?.setText(formattedValue(value))
    }

    /**
     * With highRange 20000, the value 25000 shows an empty field and 15000 shows "15,000".
     */
    private fun updateSliderMax(value: Long) {
        if (value == 0L || 1 <= highRange && highRange <= value)
            max?.setText("")
        else
            max?.setText(formattedValue(value))
    }


    /**
     * True when the upper bound is at least 10,000 or no bounds are set.
     */
    private fun addComma(): Boolean {
        return highRange >= 10_000 || highRange == 0L
    }

    /**
     * Locale.US grouping, so 1234567 becomes "1,234,567" no matter what the device locale is.
     */
    private fun formattedValue(value: Long): String {
        return if (addComma())
            String.format(Locale.US, "%,d", value)
        else
            value.toString()
    }

    private fun parseValue(value: CharSequence?, defaultValue: Long): Long {
        try {
            if (value != null && value.isNotEmpty()) {
                return value.toString().trim { it <= ' ' }.replace(",", "").replace(".", "").toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    override fun onValueChanged(
        multiSlider: RangeSliderView,
        thumb: RangeSliderView.Thumb,
        thumbIndex: Int,
        value: Int,
        fromUser: Boolean
    ) {
        // Slider moves made by code are ignored; only user drags are reported and copied into the
        // fields.
        if (fromUser.not()) return

        // The listener is told before the field text changes.
        if (rangeListener != null) {
            if (thumbIndex == 0)
                rangeListener!!.onLowValueChanged(value.toLong(), true)
            else
                rangeListener!!.onHighValueChanged(value.toLong(), true)
        }
        // Writing the text triggers the watcher, which updates prevValue but reports nothing while
        // the slider is writing.
        sliderUpdating = true
        try {
            if (thumbIndex == 0)
                min!!.setText(formattedValue(value.toLong()))
            else max!!.setText(formattedValue(value.toLong()))
        } finally {
            sliderUpdating = false
        }
    }

    override fun showFieldState(state: ValueState) {}

    /**
     * A null end becomes 0, which updateSliderMin and updateSliderMax show as an empty field.
     */
    override fun showValues(from: Number?, to: Number?) {
        updateSliderMin(if (from != null) from.toLong() else 0)
        updateSliderMax(if (to != null) to.toLong() else 0)
    }

    override fun showLabel(text: CharSequence) {
    }

    override fun clearValue() {
        clear()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Both fields must have been found by initSubviews, or these calls throw.
        min!!.isEnabled = enabled
        max!!.isEnabled = enabled
    }

    /**
     * Watches one field and reports its parsed value once per distinct change. prevValue holds the
     * last value reported, so text that parses to the same number, including this watcher's own
     * reformatting, is dropped.
     */
    private class EditTextListener(
        private val thumbId: Int,
        private val listener: IRangeTextChanged?,
        var addComma: Boolean
    ) : TextWatcher {
        /**
         * Null when the field is empty or nothing has been parsed yet.
         */
        private var prevValue: Long? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(ed: Editable) {
            try {
                val s = ed.toString().trim { it <= ' ' }
                if (addComma) {
                    // Commas and dots are removed before parsing, so "1.5" reads as 15.
                    val digits: String = s.replace(",", "").replace(".", "")
                    val value =
                        if (digits.isNotEmpty()) digits.toLong() else null
                    if (prevValue == value) return
                    prevValue = value
                    if (digits.isEmpty()) {
                        // Replacing the text calls afterTextChanged again, but the new text parses
                        // to the same prevValue and returns early.
                        ed.replace(0, ed.length, "")
                    } else {
                        val displayValue = String.format(Locale.US, "%,d", value)
                        // Text is reformatted only when grouping adds fewer than three separators:
                        // "1234567" becomes "1,234,567" (two added), while a ten-digit value keeps
                        // its typed form.
                        if (abs(displayValue.length - digits.length) < 3) {
                            ed.replace(0, ed.length, displayValue)
                        }
                    }
                } else {
                    // Without comma mode the raw text must parse directly; text with a comma or
                    // too many digits throws NumberFormatException. That exception is caught
                    // below, so nothing is reported and prevValue stays the same.
                    val value =
                        if (s.isNotEmpty()) s.toLong() else null
                    if (prevValue == value) return
                    prevValue = value
                }
                // Reached only when the parsed value changed; null means the field was cleared.
                listener?.onValueEdited(thumbId, prevValue)
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
            }
        }

        interface IRangeTextChanged {
            fun onValueEdited(thumbId: Int, value: Long?)
        }
    }

}
