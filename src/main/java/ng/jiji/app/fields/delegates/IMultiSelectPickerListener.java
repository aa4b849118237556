/*
 * Receives the set of integer keys picked for a field, identified by its parameters.
 */
package ng.jiji.app.fields.delegates;

import java.util.Set;

import ng.jiji.bl_entities.fields.IFieldParams;

public interface IMultiSelectPickerListener {
    void onMultiSelectValuesPicked(IFieldParams field, Set<Integer> selectedKeys);
}
