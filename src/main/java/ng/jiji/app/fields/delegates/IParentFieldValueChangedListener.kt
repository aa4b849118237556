/*
 * Callback run when a parent field's value changes; it receives the parent's params and the new
 * value, and both may be null.
 */
package ng.jiji.app.fields.delegates

import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue

interface IParentFieldValueChangedListener {
    
    fun onParentFieldValueChanged(
        attr: IFieldParams?,
        value: IFieldValue?
    )
}
