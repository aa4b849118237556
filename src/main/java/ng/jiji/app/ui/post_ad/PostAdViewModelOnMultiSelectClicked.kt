/*
 * Opens the multi-select chooser for one post-ad field. When no options are passed in, they are
 * fetched for the field and scoped by the selected value of its parent field. The flow stops with
 * an error event if that parent is unset or the fetch fails. The picker input then carries the
 * options and the chosen ids, and the number of options decides which UI is shown.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.pickers.select.MultiSelectPickerContract

internal suspend fun PostAdViewModel.onMultiSelectClicked(
    name: String,
    values: List<SelectValue>,
    selectedValues: Collection<SelectValue>,
    formFields: List<Field>,
    extended: Map<Pair<String, Int>, List<Field>>
) {
    val field = fieldsManager.findField(name) ?: return

    // if get options from server
    val attributeValues = if (values.isEmpty()) {
        val parentIdValue = field.parentId
        // A parentId of zero or below counts as no parent, so the options are fetched without a
        // parent value.
        val parentId = if (parentIdValue != null && parentIdValue > 0) parentIdValue else null

        // The parent is looked up across the main form fields and every extended field list
        // together.
        val parentField = parentId?.let { pid ->
            (formFields + extended.values.flatten()).find { it.id == pid }
        }
        var parentValueSelected: Int? =
            if (parentField == null) null
            else (getValue(parentField.name) as? Value.Sel)?.value?.id
        // A parent that exists but has no single-select value yet blocks loading the child's
        // options, so the user is told to pick the parent first.
        if (parentField != null && parentValueSelected == null) {
            event(PostAdViewModel.ShowChildSelectedBeforeParentError(parentField.label!!))
            return
        }

        getAttributeValues(field, parentValueSelected) ?: run {
            event(BaseViewModel.ShowMessageRes(R.string.connection_error))
            return
        }
    } else values

    // With nothing passed in, the checked entries of the options become the selection and are stored as
    // the field's value.
    val selected = selectedValues.ifEmpty {
        val checkedValues = attributeValues.filter { it.checked }
        fieldsManager.setValue(
            field.name,
            Value.MultiSel(field.name, checkedValues)
        )
        checkedValues
    }

    val config = MultiSelectPickerContract.Input(
        field.id,
        name,
        field.label ?: field.name,
        field.placeholder,
        attributeValues,
        selected.map(SelectValue::id)
    )
    // With six or fewer options, for example 6, a dialog is shown; with seven or more, the full
    // picker screen opens.
    if (config.possibleValues.size <= 6)
        event(FieldsManager.ShowMultiSelectDialog(config))
    else
        event(FieldsManager.OpenMultiSelectionPicker(config))
}
