/*
 * Shows a single chosen option in a select picker view and decides whether an empty value counts
 * as invalid. Picks arrive through onSelectValuePicked, which stores the value, updates the view's
 * error and state, redraws through showValue and notifies listeners. showValue prints the value's
 * own title when it has one, and otherwise looks the id up once withPossibleValues reports
 * success. everEdited is set when a value is shown and reset by clearValue; together with
 * isRequired it decides whether an empty field shows INVALID rather than UNKNOWN.
 */
package ng.jiji.app.fields.fields

import ng.jiji.app.R
import ng.jiji.app.fields.delegates.ISelectPickerListener
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView
import ng.jiji.bl_entities.fields.FieldType
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue

class SelectField(attribute: IFieldParams?) : BaseSingleSelectionField<ISelectPickerFieldView?>(attribute),
    IFieldViewPickerDelegate, ISelectPickerListener, IFieldViewClearbleDelegate {
    private var everEdited = false
    private var showAutofillHint = false

    /**
     * Uses the attribute's own placeholder when it is set; otherwise it joins the localized
     * "choose" text with the title, so a title "Brand" gives "<choose> Brand".
     */
    override fun getPlaceHolder(): CharSequence {
        val placeholder = attribute!!.placeholder
        val view = view.get()
        val resources = view?.rootView?.resources
        val rootHint = resources?.getString(R.string.choose)
        return placeholder ?: String.format("%s %s", rootHint, attribute!!.title)
    }

    protected override fun setupView(view: ISelectPickerFieldView?) {
        super.setupView(view)
        view?.setDelegate(this)
        view?.setClearDelegate(this)
    }

    /**
     * An empty value counts as invalid only for a required field that has already shown a value.
     */
    private val isEmptyValueEqualsInvalid: Boolean
        get() = everEdited && isRequired

    override fun showValue() {
        if (value == null) {
            withView { view ->
                view?.clearValue()
                view?.showFieldState(if (isEmptyValueEqualsInvalid) ValueState.INVALID else ValueState.UNKNOWN)
            }
        } else {
            // After a value has been shown, a later null pick on a required field shows INVALID
            // until clearValue resets this flag.
            everEdited = true
            if (value!!.title != null && value!!.title!!.isNotEmpty()) {
                withView { view ->
                    view?.showValue(value!!.title)
                    view?.showFieldState(ValueState.OK)
                }
            } else {
                // A value without a title is resolved against the possible values. A failed load
                // leaves the view untouched, and an id that is not found is shown as empty.
                val id = value!!.id
                withPossibleValues { values ->
                    if (!values.isSuccess) return@withPossibleValues
                    val title = findAttrValueTitle(id)
                    withView { view ->
                        if (title == null) {
                            view?.clearValue()
                            view?.showFieldState(if (isEmptyValueEqualsInvalid) ValueState.INVALID else ValueState.UNKNOWN)
                        } else {
                            view?.showValue(title)
                            view?.showFieldState(ValueState.OK)
                        }
                    }
                }
            }
            // The autofill hint is drawn only while a value is present, and clearValue turns it
            // off again.
            if (showAutofillHint) {
                withView { view -> view?.showAutofillHint() }
            }
        }
    }

    override fun clearValue() {
        everEdited = false
        showAutofillHint = false
        // Listeners are notified only when there was a value to remove.
        if (value != null) {
            value = null
            notifyValueChanged()
        }
        withView { view ->
            view?.clearValue()
            view?.showFieldState(if (isEmptyValueEqualsInvalid) ValueState.INVALID else ValueState.UNKNOWN)
        }
    }

    override fun userReadableValue(): String? {
        // Returns empty text unless a positive id resolves to a title in the possible values.
        return (if (valueId > 0 && possibleValues != null) {
            findAttrValueTitle(valueId)
        } else null) ?: ""
    }

    override fun onSelectValuePicked(attrId: Int, chosenValue: IFieldValue?) {
        // A null pick on an empty field changes nothing.
        if (value == null && chosenValue == null) {
            return
        }
        // An equal pick replaces the stored object but skips the redraw and notification.
        if (value != null && value!!.isEqual(chosenValue)) {
            value = chosenValue
            return
        }
        // An id of zero or below clears the field instead of being stored.
        if (chosenValue != null && chosenValue.id <= 0) {
            clearValue()
            return
        }
        value = chosenValue
        // The old error is removed only when validation passes; showValue and the notification run
        // either way.
        if (validateValue()) {
            withView { view ->
                view?.showError(null)
                view?.showFieldState(if (chosenValue != null) ValueState.OK else if (isEmptyValueEqualsInvalid) ValueState.INVALID else ValueState.UNKNOWN)
            }
        }
        showValue()
        notifyValueChanged()
    }

    val chosenAttrValue: IFieldValue?
        get() = findAttrValue(valueId)

    override fun getType(): FieldType {
        return FieldType.SELECT
    }

    /**
     * Only sets a flag; the hint appears on the next showValue with a non-null value.
     */
    fun showAutofillHint() {
        showAutofillHint = true
    }

    /**
     * Runs on the view's clear action: it clears locally, then reports the clear to listeners.
     */
    override fun onViewValueCleared() {
        clearValue()
        notifyValueCleared()
    }
}
