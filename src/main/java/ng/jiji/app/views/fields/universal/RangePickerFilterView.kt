/*
 * Shows a quick-filter chip with a label, an optional icon and a right-hand icon whose role
 * depends on whether a value is set. showValue sets the state, and showFieldState swaps the chip's
 * background, the right icon's image and what tapping the right icon does: it clears through the
 * clear delegate while a value is set, and otherwise it replays the container's click to open the
 * picker. The label is stored so that a null value shows it again. setClearDelegate's right-icon
 * listener lasts only until the next showFieldState call, which installs its own listener.
 */
package ng.jiji.app.views.fields.universal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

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

class RangePickerFilterView : SimpleInputView, ISelectPickerFieldView, INumbersRangeView {

    private var textView: TextView? = null
    private var unit: String? = null
    /**
     * Stored so that showValue(null) can show the label again after a value replaced it.
     */
    private var labelText: String? = null
    private var ivIcon: ImageView? = null
    private var ivClose: ImageView? = null
    private var container: View? = null
    private var rightIconContainer: View? = null
    /**
     * Read only when the right icon is tapped in the OK state, so a delegate set after the state
     * change is still used.
     */
    private var viewClearbleDelegate: IFieldViewClearbleDelegate? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleRes
    )

    override fun layoutRes(): Int = R.layout.view_quick_filter

    override fun showPlaceholder(hint: CharSequence) {}

    fun setUnit(unit: String?) {
        this.unit = unit
    }

    override fun showLabel(label: CharSequence) {
        // The label replaces the text at once, even if a value is showing; the next showValue
        // overwrites it.
        labelText = label.toString()
        textView?.text = labelText
    }

    override fun setDelegate(listener: IFieldViewPickerDelegate?) {
        // The whole container opens the picker. Taps are ignored while the view is disabled, and
        // each call replaces the previous listener.
        container?.setOnClickListener {
            if (isEnabled) {
                listener?.openPicker()
            }
        }

    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        textView = findViewById(R.id.text)
        ivClose = findViewById(R.id.ivClose)
        // The icon starts hidden and appears only once setIconRes gets a resource.
        ivIcon = findViewById<ImageView?>(R.id.ivIcon)?.apply { isVisible = false }
        container = findViewById(R.id.llContainer)
        rightIconContainer = findViewById(R.id.flRightIcon)
    }

    fun setIconRes(iconRes: Int?) {
        // A null resource hides the icon. A non-null one shows it unselected, even while a value
        // is set, until the next showFieldState(OK).
        if (iconRes == null) {
            ivIcon?.isVisible = false
            return
        }
        ivIcon?.isVisible = true
        ivIcon?.isSelected = false
        ivIcon?.setImageResource(iconRes)
    }

    override fun showValue(value: String?) {
        // A null value shows the stored label and the unset styling. Any non-null value, even an
        // empty one, selects the chip; for example, unit "USD" and value "100" show "USD 100".
        if (value == null) {
            showFieldState(ValueState.UNKNOWN)
            textView?.text = labelText
        } else {
            showFieldState(ValueState.OK)
            textView?.text = if (unit != null) String.format("%s %s", unit, value) else value
        }
    }

    override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {
        // This listener clears on every tap, even when no value is set, until showFieldState
        // replaces it.
        viewClearbleDelegate = listener
        rightIconContainer?.setOnClickListener {
            listener?.onViewValueCleared()
        }
    }

    override fun showLoadingState(isLoading: Boolean) {
        // Loading and setEnabled write the same enabled flag of the text, so the last call wins.
        textView?.isEnabled = !isLoading
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
    }

    override fun showError(msg: CharSequence) {}

    override fun clearValue() {
        // showValue(null) restores the label and unset styling, and the background is then set to
        // the unset drawable.
        showValue(null)
        container?.setBackgroundResource(R.drawable.ripple_white_r27_lllgreen_stroke1)
    }

    override fun showAutofillHint() {
    }

    override fun showFieldState(state: ValueState) {
        when (state) {
            // With a value set, the icon and text are marked selected, the right icon becomes a
            // close mark and tapping it asks the delegate to clear.
            ValueState.OK -> {
                ivIcon?.isSelected = true
                textView?.isSelected = true
                container?.setBackgroundResource(R.drawable.ripple_lllgreen_r27_green_stroke1)
                ivClose?.setImageResource(R.drawable.ic_filter_close)
                rightIconContainer?.setOnClickListener {
                    viewClearbleDelegate?.onViewValueCleared()
                }
            }
            else -> {
                textView?.isSelected = false
                ivIcon?.isSelected = false
                container?.setBackgroundResource(R.drawable.ripple_white_r27_lllgreen_stroke1)
                ivClose?.setImageResource(R.drawable.ic_arrow_drop_down_16dp)
                rightIconContainer?.setOnClickListener {
                    // callOnClick runs the container's listener from setDelegate, so the dropdown
                    // arrow opens the picker under the same enabled check.
                    container?.callOnClick()
                }
            }
        }
    }

    // NumberRangeView //
    override fun showValues(from: Number?, to: Number?) {
        // Both bounds become one formatted string shown through showValue.
        showValue(NumberRankFormat.formatRange(from, to))
    }

    /**
     * Appearance settings and the slider calls below are ignored by this chip.
     */
    override fun setAppearanceSettings(settings: AppearanceSettings) {}

    override fun setListener(listener: ISliderListener) {}
    override fun setSliderVisible(showSlider: Boolean) {}
    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {}
}
