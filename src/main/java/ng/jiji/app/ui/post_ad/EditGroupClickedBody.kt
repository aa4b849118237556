/*
 * Opens the editor for one entry of a repeated field group, passing its name, label, fields, index
 * and current values.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.ui.base.adapter.Action

fun PostAdViewModel.editGroupClickedBody(action: Action, value: FormValues) {
    // Any other action type makes this cast throw ClassCastException.
    action as PostAdAction.EditGroupClicked
    // Errors are passed only when the group's stored error is GroupErrors with an entry at this
    // index; otherwise null is passed.
    event(
        PostAdViewModel.ShowPostAdGroupFieldFragment(
            action.item.name,
            action.item.label,
            action.item.fields,
            action.index,
            value,
            fieldsManager.errors[action.item.name]?.let {
                (it as? FieldError.GroupErrors)?.errors?.getOrNull(action.index)
            }
        )
    )
}
