/*
 * Holds a numeric from/to range as a form field and keeps it in sync with a range view. Values
 * come in through setValue or the view's low/high callbacks, and the callbacks notify listeners
 * only when the stored side really changes. Values go out through getValue or as "from-to" text.
 * The min and max limits decide in setupView whether the slider is shown and what its bounds are,
 * and setRangeLimits can replace them later. When the bound view is also a select picker, its open
 * and clear actions are routed back here, and opening is passed to an optional picker delegate.
 */
package ng.jiji.app.fields.fields

import androidx.core.util.Pair

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.inputs.INumbersRangeView
import ng.jiji.app.views.fields.ranges.ISliderListener
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView
import ng.jiji.bl_entities.fields.FieldType
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFilterRange
import ng.jiji.bl_entities.filters.FilterRange
import ng.jiji.utils.numbers.Numbers

open class NumbersRangeField : BaseFormField<INumbersRangeView?>, IValueHolder<Pair<Number?, Number?>?>, ISliderListener,
    IFieldViewPickerDelegate, IFieldViewClearbleDelegate {
    /**
     * Lower and upper limits for the slider; both must be non-null before any slider limits reach
     * the view.
     */
    private var min: IFilterRange?
        private set
    private var max: IFilterRange?
        private set
    /**
     * Each side may be null on its own; a null side prints as blank text in userReadableValue.
     */
    private var from: Number? = null
    private var to: Number? = null
    private val pickerDelegate: IFormFieldPickerDelegate?

    constructor(
        attribute: IFieldParams,
        min: IFilterRange?,
        max: IFilterRange?
    ) : super(attribute) {
        this.min = min
        this.max = max
        pickerDelegate = null
    }

    constructor(
        attribute: IFieldParams, min: IFilterRange?, max: IFilterRange?,
        pickerDelegate: IFormFieldPickerDelegate?
    ) : super(attribute) {
        this.min = min
        this.max = max
        this.pickerDelegate = pickerDelegate
    }

    /**
     * Used by copy(); it carries over the limits, the current from/to and the picker delegate as
     * well as the base state.
     */
    private constructor(other: NumbersRangeField) : super(other) {
        max = other.max
        min = other.min
        from = other.from
        to = other.to
        pickerDelegate = other.pickerDelegate
    }

    fun copy(): NumbersRangeField = NumbersRangeField(this)

    protected override fun setupView(view: INumbersRangeView?) {
        super.setupView(view)
        view?.setListener(this)
        if (view is ISelectPickerFieldView) {
            val spView = view as ISelectPickerFieldView
            spView.setDelegate(this)
            spView.setClearDelegate(this)
        }
        // Local copies let the nullable properties be smart-cast in the checks below.
        val min = min
        val max = max
        // the slider is only shown for a non-empty range narrower than 1000
        val showSlider = min != null
                && max != null
                && max.value - min.value < 1000
                && max.value - min.value > 0
        // For example, limits 0 and 500 give a width of 500 and show the slider, while 0 and 5000,
        // or two equal limits, hide it.
        view?.setSliderVisible(showSlider)
        // Limits and the current from/to are still sent when the slider is hidden.
        if (min != null && max != null && view != null) {
            view.setSliderLimits(min.value, max.value, from, to)
        }
    }

    override fun getPlaceHolder(): CharSequence {
        return attribute?.title!!
    }

    override fun getLabel(): CharSequence {
        return attribute?.getTitle()!!
    }

    override fun userReadableValue(): String? {
        // Both sides empty gives an empty string; otherwise a missing side is left blank, so from
        // 10 with no to reads "10-".
        return if (from == null && to == null) {
            ""
        } else StringBuilder()
            .append(if (from == null) "" else Numbers.toString(from!!))
            .append('-')
            .append(if (to == null) "" else Numbers.toString(to!!))
            .toString()
    }

    override fun showValue() {
        withView { view ->
            view?.showValues(from, to)
        }
    }

    /**
     * Resets both sides and sets the view state to UNKNOWN without sending a change notification.
     */
    override fun clearValue() {
        from = null
        to = null
        withView { view ->
            view?.clearValue()
            view?.showFieldState(ValueState.UNKNOWN)
        }
    }

    override fun getType(): FieldType {
        return FieldType.NUMBER_RANGE
    }

    override fun getValue(): Pair<Number?, Number?> {
        return Pair(from, to)
    }

    /**
     * Stores the pair without notifying or redrawing, so showValue must follow to update the view;
     * a null pair clears both sides.
     */
    override fun setValue(value: Pair<Number?, Number?>?) {
        from = value?.first
        to = value?.second
    }

    fun setRangeLimits(minLimit: Long, maxLimit: Long) {
        // The call is ignored when both limits are zero or negative, so (0, 0) keeps the old
        // limits while (0, 100) is applied.
        if (minLimit <= 0 && maxLimit <= 0) {
            return
        }
        min = FilterRange(min, minLimit)
        max = FilterRange(max, maxLimit)
        withView { view ->
            view?.setSliderLimits(minLimit, maxLimit, from, to)
            view?.showFieldState(ValueState.OK)
        }
    }

    val rangeParams: Pair<IFilterRange?, IFilterRange?>
        get() = Pair(min, max)

    /**
     * An equal value returns early, so only real changes reach notifyFieldValueChanged; withSlider
     * is not used.
     */
    override fun onLowValueChanged(value: Long?, withSlider: Boolean) {
        if (from == value) {
            return
        }
        from = value
        notifyFieldValueChanged()
    }

    override fun onHighValueChanged(value: Long?, withSlider: Boolean) {
        if (to == value) {
            return
        }
        to = value
        notifyFieldValueChanged()
    }

    /**
     * Does nothing when the field was built without a picker delegate.
     */
    override fun openPicker() {
        pickerDelegate?.openFieldValuePicker(this)
    }

    /**
     * Runs on the view's clear action: it clears locally first, then reports the clear to
     * listeners.
     */
    override fun onViewValueCleared() {
        clearValue()
        notifyValueCleared()
    }

    /**
     * Validation never rejects a range.
     */
    override fun findFirstValidationError(): CharSequence? {
        return null
    }
}
