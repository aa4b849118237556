/*
 * Provides a chip-style filter field with an optional leading icon, a text that shows either the
 * value or the stored label, and a right-hand icon whose role depends on state. Values arrive
 * through the same select, multi-select and range entry points and are written into the text,
 * falling back to the label when empty. Taps on the container open the picker. showFieldState
 * switches the selected look, background and right icon, and rebinds that icon either to the
 * stored clear delegate or to a container tap. The clear delegate must be set before
 * showFieldState for the OK state's clear action to have a target.
 */
package ng.jiji.app.views.fields.universal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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

class UniversalSelectFilterView : SimpleInputView,
    ISelectPickerFieldView,
    IRentalTypeFieldView,
    IMultiSelectPickerFieldView,
    INumbersRangeView {

    private var textView: TextView? = null
    private var ivIcon: ImageView? = null
    /**
     * Kept so showValue(null) and clearValue can put the label back into the text.
     */
    private var labelText: String? = null
    /**
     * Read later by the right-icon handler that showFieldState installs for the OK state.
     */
    private var viewClearbleDelegate: IFieldViewClearbleDelegate? = null
    private var ivClose: ImageView? = null
    private var container: View? = null
    private var rightIconContainer: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun layoutRes(): Int = R.layout.view_quick_filter

    override fun showLabel(label: CharSequence) {
        // Unlike a hint, the label here is real text, so it replaces whatever value was showing.
        this.labelText = label.toString()
        textView?.text = label
    }

    fun setIconRes(iconRes: Int?) {
        // Fresh wrap-content, vertically centred params replace the text view's previous ones, so
        // any width or weight set earlier is dropped.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        if (iconRes != null) {
            ivIcon?.visibility = View.VISIBLE
            ivIcon?.isSelected = false
            ivIcon?.setImageResource(iconRes)
            // Margins are converted from dp to pixels via density. At density 3.0, this gives 6 px
            // next to an icon, or 12 px in the else branch when no icon is shown.
            layoutParams.leftMargin = (2 * context.resources.displayMetrics.density).toInt()
        } else {
            layoutParams.leftMargin = (4 * context.resources.displayMetrics.density).toInt()
            ivIcon?.visibility = View.GONE
        }
        textView?.layoutParams = layoutParams
    }

    private fun multiSelectValue(possibleValues: List<Pair<Int, String>>?, key: Int): String? {
        return possibleValues?.let {
            // Gives the first matching pair's text, or null when the list is null or the id is
            // unknown; the caller then filters those nulls out.
            it.filter { it.first == key }.map { it.second }.firstOrNull()
        }
    }

    override fun showValue(possibleValues: List<Pair<Int, String>>?, valueIds: Set<Int>?) {
        // Example: ids {1,3} against (1,"New"),(3,"Used") show "New, Used". A null or empty set
        // instead restores the label via clearValue.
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
        // The click is bound to the whole container rather than the text, so it still fires while
        // the text is disabled during loading.
        container?.setOnClickListener {
            if (isEnabled && listener != null) listener.openPicker()
        }
    }

    override fun setListener(listener: OnValueChangedListener<Set<Int>>?) {
    }

    override fun setInlinePickModeEnabled(inlinePickModeEnabled: Boolean) {

    }

    override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {
        this.viewClearbleDelegate = listener
        // This binding lasts only until the next showFieldState call, which always rebinds the
        // same container.
        rightIconContainer?.setOnClickListener { v ->
            listener?.onViewValueCleared()
        }
    }

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        textView = findViewById(R.id.text)
        ivClose = findViewById(R.id.ivClose)
        rightIconContainer = findViewById(R.id.flRightIcon)
        ivIcon = findViewById(R.id.ivIcon)
        // The icon starts hidden until setIconRes supplies a resource.
        ivIcon?.visibility = View.GONE
        container = findViewById(R.id.llContainer)
    }

    override fun showError(msg: CharSequence?) {}

    override fun showPlaceholder(hint: CharSequence) {
    }

    override fun showValue(value: String?) {
        textView?.text = value ?: labelText
    }

    override fun showAutofillHint() {

    }

    override fun showLoadingState(isLoading: Boolean) {
        textView?.isEnabled = !isLoading
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
    }

    override fun clearValue() {
        // Only the text and background are reset; the selected flags and the right icon stay until
        // showFieldState runs.
        textView?.text = labelText
        container?.setBackgroundResource(R.drawable.ripple_white_r27_lllgreen_stroke1)
    }

    override fun showFieldState(state: ValueState?) {
        if(state == ValueState.OK){
            // The selected flag on the icon and text lets selector drawables or colours show the
            // active look.
            ivIcon?.isSelected = true
            textView?.isSelected = true
            container?.setBackgroundResource(R.drawable.ripple_lllgreen_r27_green_stroke1)
            ivClose?.setImageResource(R.drawable.ic_filter_close)
            // In this state the right icon clears the value through the delegate saved in
            // setClearDelegate; if none was set, the tap does nothing.
            rightIconContainer?.setOnClickListener { v ->
                viewClearbleDelegate?.onViewValueCleared()
            }
        }else{
            textView?.isSelected = false
            ivIcon?.isSelected = false
            container?.setBackgroundResource(R.drawable.ripple_white_r27_lllgreen_stroke1)
            ivClose?.setImageResource(R.drawable.ic_arrow_drop_down_16dp)
            // without a value the right icon behaves like a tap on the field itself
            rightIconContainer?.setOnClickListener { v ->
                container?.callOnClick()
            }
        }
    }

    /**
     * Slider calls are ignored, so ranges are shown only as text through showValues.
     */
    override fun setSliderLimits(min: Long, max: Long, from: Number?, to: Number?) {

    }

    override fun setSliderVisible(showSlider: Boolean) {
    }

    override fun setListener(listener: ISliderListener?) {
    }
}
