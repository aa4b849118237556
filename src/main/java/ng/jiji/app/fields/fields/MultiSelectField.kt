/*
 * A multi-select form field that keeps the chosen values as a set of ids and matches them against
 * the attribute's possible values loaded by the base class. A value set before those possible
 * values are loaded, if it contains UnknownFieldValue entries, is held in pendingInitialValues and
 * resolved on the next successful withPossibleValues. Picks come in through
 * onMultiSelectValuesPicked from the picker and onValueChanged from the view; both replace
 * valueIds and notify listeners. The userChangedValues flag decides whether an empty selection is
 * validated or shown as UNKNOWN.
 */
package ng.jiji.app.fields.fields

import androidx.core.util.Pair
import ng.jiji.app.R
import ng.jiji.app.fields.delegates.IMultiSelectPickerListener
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.OnValueChangedListener
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.select.multiselect.IMultiSelectPickerFieldView
import ng.jiji.bl_entities.fields.FieldType
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.UnknownFieldValue
import ng.jiji.bl_entities.fields.ValidatorNew
import ng.jiji.utils.interfaces.IBaseRequestCallback
import ng.jiji.utils.texts.Strings

class MultiSelectField(
    attribute: IFieldParams
) : BaseSelectionField<IMultiSelectPickerFieldView?>(attribute),
    IValueHolder<Set<IFieldValue>>,
    IMultiSelectPickerListener,
    OnValueChangedListener<Set<Int>>,
    IFieldViewClearbleDelegate {
    
    /**
     * Selected ids; isValueEmpty and the validation check read only this set.
     */
    private val valueIds: MutableSet<Int> = HashSet()
    /**
     * Values kept until possible values load so UnknownFieldValue entries can be resolved;
     * getValue returns them while valueIds is empty.
     */
    private var pendingInitialValues: Set<IFieldValue>? = null
    /**
     * Set by a picker choice; until then, an empty selection shows UNKNOWN instead of running
     * validation.
     */
    private var userChangedValues = false
    
    
    /**
     * Unlike onMultiSelectValuesPicked, this does not set userChangedValues or redraw the view.
     */
    override fun onValueChanged(value: Set<Int>) {
        valueIds.clear()
        valueIds.addAll(value)
        notifyFieldValueChanged()
    }
    
    override fun getType(): FieldType = FieldType.MULTI_SELECT
    
    override fun getPlaceHolder(): CharSequence {
        val placeHolder = attribute.placeholder
        if (placeHolder != null) {
            return placeHolder
        }
        // The prefix comes from the bound view's resources and goes before the attribute title.
        val prefix = view.get()?.rootView?.resources?.getString(R.string.choose)
        return String.format("%s %s", prefix, attribute.title)
    }
    
    override fun setupView(view: IMultiSelectPickerFieldView?) {
        super.setupView(view)
        if (view == null) return
        
        view.setListener(this)
        view.setDelegate(this)
        view.setInlinePickModeEnabled(isInlinePickerMode())
        view.setClearDelegate(this)
    }
    
    override fun showValue() {
        // Short path: nothing is selected, nothing is pending and no possible values are held, so
        // the view is drawn empty without going through withPossibleValues.
        if (valueIds.isEmpty()
            && (pendingInitialValues == null
                    || pendingInitialValues!!.isEmpty())
            && possibleValues == null) {
            withView { view ->
                view?.showValue(null, valueIds)
                
                if (userChangedValues) {
                    validateValue()
                } else {
                    view?.showFieldState(ValueState.UNKNOWN)
                }
            }
            return
        }
        
        withPossibleValues { response ->
            if (!response.isSuccess) {
                return@withPossibleValues
            }
            withView { view ->
                val list = response.getResult() ?: emptyList()
                // Keying by id collapses duplicate ids to their last entry; the id and title pairs
                // are what the view lists.
                val selectableValues: MutableMap<Int, IFieldValue> = mutableMapOf()
                for (v in list) {
                    selectableValues[v.id] = v
                }
                view?.showValue(selectableValues.values.map { Pair(it.id, it.title) }, valueIds)
                // Field state: any selection gives OK, an empty selection after a user pick runs
                // validation, and otherwise it is UNKNOWN.
                if (valueIds.isNotEmpty()) {
                    view?.showFieldState(ValueState.OK)
                } else if (userChangedValues) {
                    validateValue()
                } else {
                    view?.showFieldState(ValueState.UNKNOWN)
                }
            }
        }
    }
    
    override fun clearValue() {
        valueIds.clear()
        pendingInitialValues = null
        // Resetting this flag makes later empty redraws show UNKNOWN instead of validating.
        userChangedValues = false
        withView { view ->
            view?.clearValue()
            view?.showError(null)
            view?.showFieldState(ValueState.UNKNOWN)
        }
    }
    
    override fun setValue(inputValue: Set<IFieldValue>?) {
        valueIds.clear()
        pendingInitialValues = null
        // Null or empty input leaves the field empty.
        if (inputValue == null || inputValue.isEmpty()) return
        var value = inputValue
        // If possible values are not loaded yet, the whole input is deferred; for example
        // {Unknown(5)} stays pending until the first successful load. If they are loaded, entries
        // that revealRealAttrValue maps to null are dropped.
        if (value.any { it is UnknownFieldValue }) {
            val loadedValues = possibleValues
            if (loadedValues == null || loadedValues.isEmpty()) {
                pendingInitialValues = value.toMutableSet()
                return
            } else {
                value = value
                    .mapNotNull { revealRealAttrValue(it) }
                    .toMutableSet()
            }
        }
        valueIds.addAll(value.map { it -> it.id })
    }
    
    override fun withPossibleValues(runnable: IBaseRequestCallback<List<IFieldValue>>) {
        // Every successful load first moves the resolved pending values into valueIds and
        // refreshes inline mode, then calls the caller's callback, so showValue sees the resolved
        // ids.
        super.withPossibleValues { possibleValues ->
            if (possibleValues.isSuccess) {
                if (pendingInitialValues != null) {
                    val realValues = pendingInitialValues!!
                        .mapNotNull { fv ->
                            revealRealAttrValue(fv)
                        }
                    valueIds.addAll(realValues.map { it.id })
                    pendingInitialValues = null
                }
                withView { view -> view?.setInlinePickModeEnabled(isInlinePickerMode()) }
            }
            runnable.onResult(possibleValues)
        }
    }
    
    override fun getValue(): Set<IFieldValue> {
        if (valueIds.isEmpty()) {
            // Before resolution, pending values are returned as they are, so an early setValue is
            // not lost.
            return pendingInitialValues?.toHashSet() ?: hashSetOf()
        }
        
        // With possible values loaded, ids map to their entries and unmatched ids are dropped;
        // without them, only positive ids become UnknownFieldValue, for example {3, 0, -1} gives
        // {Unknown(3)}.
        return if (possibleValues != null) {
            valueIds.mapNotNull { findAttrValue(it) }.toSet()
        } else {
            valueIds
                .filter { it > 0 }
                .map { UnknownFieldValue(it) }
                .toSet()
        }
    }
    
    override fun isValueEmpty(): Boolean = valueIds.isEmpty()
    
    override fun userReadableValue(): String {
        val loadedValues = possibleValues
        
        // Without loaded values only a count is shown, for example title Color with two ids gives
        // Color(2); otherwise the selected titles are joined in possible-value order.
        return if (loadedValues == null) {
            "${attribute.title}(${valueIds.size})"
        } else {
            val readableValues = possibleValues!!
                .filter { possibleValue ->
                    valueIds.any { it == possibleValue.id }
                }.map { it.title }
            Strings.join(", ", readableValues)
        }
    }
    
    override fun onMultiSelectValuesPicked(
        attr: IFieldParams,
        chosenValueIds: Set<Int>
    ) {
        // Ignores results that belong to a different attribute id.
        if (attribute.id != attr.id) return
        showFieldError(null)
        userChangedValues = true
        valueIds.clear()
        valueIds.addAll(chosenValueIds)
        showValue()
        notifyFieldValueChanged()
    }
    
    override fun findFirstValidationError(): CharSequence? {
        // Only the Required validator counts, and only when nothing is selected.
        if (valueIds.isNotEmpty()) return null
        val validator =
            findValidator(ValidatorNew.Required::class.java).orElse(null)
        if (validator != null) {
            return validator.error
        }
        return null
    }
    
    override fun updatePossibleValuesSavingState() {
        // A snapshot is taken before clearing so the old selection can be matched against the
        // refreshed possible values.
        val currentValue = valueIds.toSet()
        valueIds.clear()
        withPossibleValues { response ->
            run {
                if (!response.isSuccess) {
                    clearValue()
                    return@withPossibleValues
                }
                // Previously chosen ids still on offer are kept in response order; for example {1,
                // 4} against ids [1, 2, 3] gives [1]. If none remain, values checked by default
                // are used, and if there are still none, the field is cleared.
                var newValue: List<Int> = if (currentValue.isNotEmpty()) {
                    response.getResult()
                        .map { it.id }
                        .filter { currentValue.contains(it) }
                } else {
                    emptyList()
                }
                if (newValue.isEmpty()) {
                    newValue =
                        response.getResult()
                            .filter { it.isCheckedByDefault() }
                            .map { it.id }
                }
                if (newValue.isEmpty()) {
                    clearValue()
                    return@withPossibleValues
                }
                valueIds.addAll(newValue)
                showValue()
                // Change is detected only by count: {1, 4} becoming [1] notifies listeners, but a
                // different set of the same size does not.
                if (currentValue.size != newValue.size) {
                    notifyFieldValueChanged()
                }
            }
        }
    }
    
    /**
     * Clearing from the view also notifies listeners, which clearValue alone does not.
     */
    override fun onViewValueCleared() {
        clearValue()
        notifyValueCleared()
    }
    
    /**
     * Always false, so the view's inline pick mode is always turned off.
     */
    private fun isInlinePickerMode(): Boolean {
        return false
    }
}
