/*
 * A field that exposes its current value and accepts a listener for changes to it.
 */
package ng.jiji.app.fields.delegates;

import ng.jiji.bl_entities.fields.IFieldValue;

public interface IParentFormField {
    IFieldValue getValue();

    void setOnValueChangedListener( IParentFieldValueChangedListener listener );
}
