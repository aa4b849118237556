/*
 * Contract for a multi-choice picker field that can load its options: the caller sets picker and
 * clear delegates and a change listener, then shows options as id-label pairs along with the set
 * of chosen ids.
 */
package ng.jiji.app.views.fields.select.multiselect

import androidx.core.util.Pair

import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.OnValueChangedListener
import ng.jiji.app.views.fields.select.ILoadableFieldView

interface IMultiSelectPickerFieldView : ILoadableFieldView {

    fun setInlinePickModeEnabled(inlinePickModeEnabled: Boolean)
    fun setDelegate(listener: IFieldViewPickerDelegate?)
    fun setClearDelegate(listener: IFieldViewClearbleDelegate?)
    fun showValue(possibleValues: List<Pair<Int, String>>?, chosenValueIds: Set<Int>?)
    fun setListener(listener: OnValueChangedListener<Set<Int>>?)

}
