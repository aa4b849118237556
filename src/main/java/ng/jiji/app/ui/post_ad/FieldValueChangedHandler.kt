/*
 * A function object that passes a field name and a boolean value on to
 * PostAdViewModel.onFieldValueChanged.
 */
package ng.jiji.app.ui.post_ad

internal class FieldValueChangedHandler(private val model: PostAdViewModel)
    : (String, Boolean) -> Unit {

    override fun invoke(field: String, value: Boolean) =
        model.onFieldValueChanged(field, value)
}
