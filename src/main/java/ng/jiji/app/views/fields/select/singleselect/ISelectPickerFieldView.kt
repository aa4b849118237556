/*
 * Contract for a field view that shows a chosen value as text, passes taps to a picker delegate
 * and a clear delegate, and may show an autofill hint, which does nothing by default.
 */
package ng.jiji.app.views.fields.select.singleselect

import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.select.ILoadableFieldView

interface ISelectPickerFieldView: ILoadableFieldView {
    fun showValue(value: String?)
    fun setDelegate(listener: IFieldViewPickerDelegate?)
    fun setClearDelegate(listener: IFieldViewClearbleDelegate?)
    fun showAutofillHint() {}
}
