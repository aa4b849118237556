/*
 * Provides a compact, tappable filter field whose single text view shows the chosen value, a
 * multi-select summary or a number range, with the field label as its hint. The host passes in
 * labels and values through the interface methods, and all of them land in that one text view.
 * Taps on it go to the picker delegate. The field-state call recolours its background. The width
 * mode is stored in a field and applied to the text view's layout params both when the subviews
 * are created and whenever it is changed later. Slider, listener, error, placeholder and
 * clear-delegate calls are accepted but do nothing.
 */
package ng.jiji.app.views.fields.universal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import com.annimon.stream.Stream
import ng.jiji.app.R
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.OnValueChangedListener
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.inputs.INumbersRangeView
import ng.jiji.app.views.fields.ranges.ISliderListener
import ng.jiji.app.views.fields.rentaltype.IRentalTypeFieldView
import ng.jiji.app.views.fields.select.multiselect.IMultiSelectPickerFieldView
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView
import ng.jiji.utils.numbers.NumberRankFormat
import ng.jiji.utils.texts.Strings

class UniversalSelectFilterOldView : SimpleInputView,
    ISelectPickerFieldView,
    IRentalTypeFieldView,
    IMultiSelectPickerFieldView,
    INumbersRangeView {

    /**
     * Chooses WRAP_CONTENT over MATCH_PARENT for the text view's width; it is read in initSubviews
     * and setWrapContentWidth.
     */
    private var isWrapContentWidth: Boolean = false
    private var textView: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun layoutRes(): Int = R.layout.view_quick_filter_old

    override fun showLabel(label: CharSequence) {
        // The label is set as a hint, so it shows only while the text is empty, for instance after
        // clearValue.
        textView?.hint = label
    }

    /**
     * Returns the text of the first pair whose id equals key. It returns null when the list is
     * null or has no match, so the caller can drop unknown ids.
     */
    private fun multiSelectValue(possibleValues: List<Pair<Int, String>>?, key: Int): String? {
        return possibleValues?.let {
            it.filter { it.first == key }.map { it.second }.firstOrNull()
        }
    }

    override fun showValue(possibleValues: List<Pair<Int, String>>?, valueIds: Set<Int>?) {
        // Example: with possible values (1,"Red"),(2,"Blue") and ids {2,5}, id 5 maps to null and
        // is dropped, so "Blue" is shown. The labels are joined in the set's iteration order.
        if (valueIds?.isNotEmpty() == true) {
            showValue(Strings.join(", ", Stream.of(valueIds).map { multiSelectValue(possibleValues, it) }
                .withoutNulls().toList()))
        } else {
            clearValue()
        }
    }

    override fun showValues(from: Number?, to: Number?) {
        showValue(NumberRankFormat.formatRange(from, to))
    }

    override fun setAppearanceSettings(settings: AppearanceSettings?) {

    }

    override fun setDelegate(listener: IFieldViewPickerDelegate?) {
        textView?.setOnClickListener {
            // Enablement is checked at tap time, not at registration, so disabling the view later
            // still blocks the picker; a null listener leaves taps doing nothing.
            if (isEnabled && listener != null) listener.openPicker()
        }
    }

    override fun setListener(listener: OnValueChangedListener<Set<Int>>?) {
    }

    override fun setInlinePickModeEnabled(inlinePickModeEnabled: Boolean) {

    }

    fun setIconRes(iconRes: Int?) {
    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        textView = findViewById(R.id.text)
        val layoutParams = textView?.layoutParams
        layoutParams?.apply {
            // The layout params are changed in place and then reassigned, because setting them
            // again is what makes the view apply the new width.
            width = if (isWrapContentWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        textView?.layoutParams = layoutParams
    }

    override fun showError(msg: CharSequence?) {}

    override fun showPlaceholder(hint: CharSequence) {
    }

    override fun showValue(value: String?) {
        textView?.setText(value)
    }

    override fun showAutofillHint() {

    }

    override fun showLoadingState(isLoading: Boolean) {
        // Only the inner text view is toggled here, so the outer view's enabled flag, which gates
        // the picker tap, is left as it was.
        textView?.isEnabled = !isLoading
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
    }

    override fun clearValue() {
        textView?.setText("")
    }

    override fun showFieldState(state: ValueState) {
        when(state){
            // ValueState.OK gets the green-stroked background, and every other state falls back to
            // the white one.
            ValueState.OK -> textView?.setBackgroundResource(R.drawable.ripple_lllgreen_r3_green_stroke1)
            else -> textView?.setBackgroundResource(R.drawable.ripple_white_r3_lllgreen_stroke1)
        }
    }

    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {

    }

    override fun setListener(listener: ISliderListener?) {
    }

    override fun setSliderVisible(showSlider: Boolean) {
    }

    /**
     * Stores the mode so a later initSubviews uses it too, then applies it to the text view now if
     * it already exists.
     */
    fun setWrapContentWidth(isWrapContentWidth: Boolean) {
        this.isWrapContentWidth = isWrapContentWidth
        val layoutParams = textView?.layoutParams
        layoutParams?.apply {
            width = if (isWrapContentWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        textView?.layoutParams = layoutParams
    }

    override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {

    }
}
