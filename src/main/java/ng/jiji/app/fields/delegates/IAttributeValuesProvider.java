/*
 * Declares a lookup that delivers a field's possible values through a request callback instead of
 * returning them.
 */
package ng.jiji.app.fields.delegates;

import java.util.List;

import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.utils.interfaces.IBaseRequestCallback;

public interface IAttributeValuesProvider {
    void getFieldValues(IFieldParams field, IBaseRequestCallback<List<? extends IFieldValue>> callback);
}
