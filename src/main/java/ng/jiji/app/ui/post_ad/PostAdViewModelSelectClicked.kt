/*
 * Handles a tap on a single-select field. The options come from the supplied list or, when that
 * list is empty, from a fetch keyed by the parent field's selected id. A missing parent choice, a
 * failed fetch or an empty option list each ends in an error event instead of a picker. Otherwise
 * the current choice is settled, and a dialog or the full picker is emitted depending on list
 * size.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.BaseViewModel.ShowMessageRes
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.pickers.select.SingleSelectPickerContract
import ng.jiji.app.ui.post_ad.FieldsManager.OpenSingleSelectPicker
import ng.jiji.app.ui.post_ad.FieldsManager.ShowSingleSelectDialog
import ng.jiji.app.ui.post_ad.PostAdViewModel.ShowChildSelectedBeforeParentError
import ng.jiji.app.ui.post_ad.PostAdViewModel.ShowNoChildFieldValuesToSelect
import ng.jiji.app.ui.post_ad.PostAdViewModel.ShowNoFieldValuesToSelect
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.utils.Const

internal suspend fun PostAdViewModel.selectClicked(
    name: String,
    values: List<SelectValue>,
    value: SelectValue?
) {
    // An unknown field name ends the call without any event.
    val field = fieldsManager.findField(name) ?: return

    val options = values.ifEmpty {
        val parent = field.parentId?.takeIf { it > 0 }
            ?.let { fieldsManager.findField(it) }
        // If a parent exists but has no selected value, the user is told to pick the parent first,
        // and the whole call returns.
        val parentValue = parent
            ?.let { getValue(it.name) as? Value.Sel }?.value?.id
            ?: if (parent != null) {
                event(ShowChildSelectedBeforeParentError(parent.label!!))
                return
            } else null

        // A null fetch result is reported as a connection error and aborts the call, so the !!
        // only runs on a non-null list.
        getAttributeValues(field, parentValue).also {
            if (it == null) {
                event(ShowMessageRes(R.string.connection_error))
                return
            }
        }!!
    }

    if (options.isEmpty()) {
        // Follows parentId links upward to collect every ancestor, then reverses them so the
        // message lists them from the top ancestor down to the immediate parent.
        val parents = mutableListOf<Field>()
        var parent = field.parentId?.takeIf { it > 0 }
            ?.let { fieldsManager.findField(it) }
        while (parent != null) {
            parents += parent
            parent = parent.parentId?.takeIf { it > 0 }
                ?.let { fieldsManager.findField(it) }
        }
        if (parents.isNotEmpty()) {
            event(
                ShowNoChildFieldValuesToSelect(
                    field.label ?: field.name,
                    parents.map { it.label!! }.asReversed()
                )
            )
        } else {
            event(
                ShowNoFieldValuesToSelect(field.label!!)
            )
        }
    } else {

        // With no explicit value, the first option marked checked becomes the choice and is also
        // written to fieldsManager as a side effect.
        val v = value ?: options.firstOrNull { it.checked }?.also {
            fieldsManager.setValue(field.name, Value.Sel(field.name, it))
        }

        // Optional fields pass their label as nullValue, while required fields pass null.
        val input = SingleSelectPickerContract.Input(
            id = field.id,
            name = name,
            label = field.label ?: field.name,
            placeholder = field.placeholder,
            possibleValues = options,
            nullValue = if (field.required()) null else field.label,
            valueId = v?.id
        )

        // Short lists are shown in a dialog, longer ones in the full picker
        if (options.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
            event(OpenSingleSelectPicker(input))
        } else {
            event(
                ShowSingleSelectDialog(
                    name,
                    field.label ?: field.name,
                    options.map {
                        // Option ids become strings, a null title text becomes an empty title, and
                        // selection is matched by id against the settled choice.
                        SelectItem.Single(
                            id = it.id.toString(),
                            title = it.title.text ?: "",
                            selected = v?.id == it.id
                        )
                    },
                    field.required()
                )
            )
        }
    }
}
