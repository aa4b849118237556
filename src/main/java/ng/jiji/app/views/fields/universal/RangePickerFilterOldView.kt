/*
 * Shows a quick-filter chip as a single TextView whose label appears as the hint while no value is
 * set. showValue decides the state: a null value clears the text and unselects the view, and any
 * other value is shown, with the unit in front if one is set, and selects the view. Ranges come
 * through showValues as one formatted string. Errors, placeholders, icons, appearance settings,
 * the clear delegate and the slider calls are ignored.
 */
package ng.jiji.app.views.fields.universal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ng.jiji.app.R
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.inputs.INumbersRangeView
import ng.jiji.app.views.fields.ranges.ISliderListener
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView
import ng.jiji.utils.numbers.NumberRankFormat

class RangePickerFilterOldView : SimpleInputView, ISelectPickerFieldView, INumbersRangeView {

    private var textView: TextView? = null
    /**
     * Text placed in front of the value, separated by a space.
     */
    private var unit: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleRes
    )

    override fun layoutRes(): Int = R.layout.view_quick_filter_old

    override fun showPlaceholder(hint: CharSequence) {}

    fun setUnit(unit: String?) {
        this.unit = unit
    }

    override fun showLabel(label: CharSequence) {
        // The label is the TextView hint, so it shows whenever the text is empty, as it is after
        // clearValue.
        textView?.hint = label
    }

    /**
     * The icon argument is ignored; this chip has no icon view.
     */
    fun setIconRes(iconRes: Int?) {
    }

    override fun setDelegate(listener: IFieldViewPickerDelegate?) {
        // Each call replaces the click listener, and taps are ignored while the view is disabled.
        textView?.setOnClickListener {
            if (isEnabled) {
                listener?.openPicker()
            }
        }

    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        textView = findViewById(R.id.text)
    }

    override fun showValue(value: String?) {
        // Only null counts as no value; an empty string still sets OK and selects the chip.
        if (value == null) {
            showFieldState(ValueState.UNKNOWN)
            textView?.text = ""
        } else {
            showFieldState(ValueState.OK)
            // For example, unit "USD" and value "100" show "USD 100".
            textView?.text = if (unit != null) String.format("%s %s", unit, value) else value
        }
    }

    override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {
    }

    override fun showLoadingState(isLoading: Boolean) {
        // Loading and setEnabled write the same enabled flag, so whichever runs last wins.
        textView?.isEnabled = !isLoading
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
    }

    override fun showError(msg: CharSequence) {
    }

    override fun clearValue() {
        showValue(null)
    }

    override fun showAutofillHint() {
    }

    override fun showFieldState(state: ValueState) {
        // Only OK marks the text selected; every other state unselects it.
        when (state) {
            ValueState.OK -> {
                textView?.isSelected = true
            }
            else -> {
                textView?.isSelected = false
            }
        }
    }

    // NumberRangeView //
    override fun showValues(from: Number?, to: Number?) {
        // The bounds are formatted into one string and shown through showValue, so a null result
        // shows the empty state.
        showValue(NumberRankFormat.formatRange(from, to))
    }

    override fun setListener(listener: ISliderListener) {}
    override fun setSliderVisible(showSlider: Boolean) {}
    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {}

    override fun setAppearanceSettings(settings: AppearanceSettings) {}
}
