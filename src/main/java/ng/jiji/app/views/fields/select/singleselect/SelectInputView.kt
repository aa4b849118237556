/*
 * Draws a select field as a MaterialEditText that shows the chosen value, label and validation
 * state, with a loading indicator and an autofill hint bubble that has a triangle on its bottom
 * edge. The stored appearance settings decide at call time how labels, placeholders and loading
 * are drawn. So showLabel, showPlaceholder and showLoadingState calls made before
 * setAppearanceSettings use the default NORMAL settings and are not redrawn afterwards. Numeric
 * ranges reach the field only as one formatted string, and the slider and clear callbacks of the
 * range interface are ignored.
 */
package ng.jiji.app.views.fields.select.singleselect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.inputs.INumbersRangeView
import ng.jiji.app.views.fields.ranges.ISliderListener
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.numbers.NumberRankFormat

class SelectInputView : SimpleInputView, ISelectPickerFieldView, INumbersRangeView {

    /**
     * Holds the value, label and state; stays null until initSubviews finds it, so every use is
     * null-safe.
     */
    protected var text: MaterialEditText? = null
    protected var layoutAutofillHint: LinearLayout? = null
    protected var loading: View? = null
    /**
     * Read on each call by showPlaceholder, showLabel and showLoadingState, so their result
     * depends on whether setAppearanceSettings ran first.
     */
    private var appearanceSettings = AppearanceSettings.NORMAL

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes)

    override fun setOutlineProvider(provider: ViewOutlineProvider) {
        super.setOutlineProvider(provider)
    }

    override fun layoutRes(): Int {
        return R.layout.view_input_select
    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        // Clipping is turned off so the triangle, which points outward from the hint's bottom
        // edge, can draw outside the hint's bounds.
        clipToPadding = false
        clipChildren = false
        // Builds the hint shape: an 8dp triangle on the bottom edge and 32dp rounded corners,
        // filled with the neutral5 colour.
        val triangleSize = dpToPx(8f)
        val shapeModel = ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, dpToPx(32f))
                .setBottomEdge(TriangleEdgeTreatment(triangleSize, false))
                .build()

        val drawable = MaterialShapeDrawable(shapeModel)
        drawable.fillColor = context.getColorStateListCompat(R.color.neutral5)
        layoutAutofillHint = findViewById(R.id.view_input_select_fl_autofill_hint)
        layoutAutofillHint?.background = drawable
        text = findViewById(R.id.text)
        loading = findViewById(R.id.loading)

    }

    override fun showPlaceholder(hint: CharSequence) {
        // In compact mode the placeholder slot already holds the label, so the hint is dropped to
        // avoid overwriting it.
        if(!appearanceSettings.isCompact) {
            text?.setPlaceholderText(hint)
        }
    }

    override fun showLabel(label: CharSequence) {
        // Compact mode shows the label as placeholder text, while normal mode shows it as a
        // floating label.
        if(appearanceSettings.isCompact) {
            text?.setPlaceholderText(label)
        } else {
            text?.setFloatingLabelText(label)
        }
    }

    override fun setDelegate(listener: IFieldViewPickerDelegate?) {
        // Each call replaces the previous click listener. Taps are ignored while the view is
        // disabled, and a null listener makes taps do nothing.
        text?.setOnClickListener {
            if(isEnabled) {
                listener?.openPicker()
            }
        }
    }

    override fun setSingleLineMode(singleLine: Boolean) {
        super.setSingleLineMode(singleLine)
        text?.setSingleLine(singleLine)
        // The floating label is hidden whatever value singleLine has.
        text?.showFloatingLabel(false)
    }

    override fun showValue(value: String?) {
        text?.setText(value, false)
    }

    override fun showLoadingState(isLoading: Boolean) {
        // Compact mode has no visible spinner, so loading disables the text field instead; normal
        // mode only toggles the indicator.
        if(appearanceSettings.isCompact) {
            text?.isEnabled = !isLoading
        } else {
            loading?.visibility = if(isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        text?.isEnabled = enabled
    }

    override fun showError(msg: CharSequence?) {
        super.showError(msg)
        // Only a non-null message marks the field INVALID. A null message leaves the current state
        // as it is, so clearing the state needs showFieldState.
        if(msg != null) {
            text?.setState(ValueState.INVALID)
        }
    }

    override fun clearValue() {
        // Clearing also hides the autofill hint; clearValue is the only method here that hides it
        // again after showAutofillHint.
        text?.setText("")
        layoutAutofillHint?.visibility = View.GONE
    }

    override fun showFieldState(state: ValueState) {
        text?.setState(state)
    }

    override fun setAppearanceSettings(settings: AppearanceSettings) {
        this.appearanceSettings = settings
        // Settings only add styling: no branch undoes styling from an earlier call with different
        // settings.
        if(settings.isCompact) {
            text?.setShortFilterView()
            // The loading indicator is moved to the centre right only when its parent is a
            // FrameLayout. Its right margin is twice the dp_16_or_24 dimension.
            if(loading?.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = (loading?.layoutParams) as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dp_16_or_24)*2
                loading?.layoutParams = layoutParams
            }
        }
        if(settings.isStateHighlightable) {
            text?.setHighlightableState()
        }
        if(settings.hasBackgroundColor()) {
            text?.setNormalBackgroundColor(settings.backgroundColor)
        }
    }

    override fun setStartIcon(iconRes: Int) {
        // The select-mark drawable always sits at the end, whichever start icon is passed.
        val icon = ResourcesCompat.getDrawable(context.resources, iconRes, null)
        val iconEnd = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_select_mark, null)
        text?.setCompoundDrawablesWithIntrinsicBounds(icon, null, iconEnd, null)
    }

    override fun showAutofillHint() {
        layoutAutofillHint?.visibility = View.VISIBLE
    }

    fun clearError() {
        // The empty message is non-null, so showError first sets INVALID; the next line then
        // replaces it with UNKNOWN.
        showError("")
        showFieldState(ValueState.UNKNOWN)
    }

    // NumberRangeView //
    override fun showValues(from: Number?, to: Number?) {
        // Both bounds are folded into one string by NumberRankFormat and shown as an ordinary
        // value.
        showValue(NumberRankFormat.formatRange(from, to))
    }

    /**
     * This view has no clear control, so the clear delegate and the slider callbacks below are
     * ignored.
     */
    override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {}

    override fun setListener(listener: ISliderListener?) {}
    override fun setSliderVisible(showSlider: Boolean) {}
    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {}
}
