/*
 * Receives a multi-select result where the field is identified by an int id.
 */
package ng.jiji.app.fields.delegates;

import java.util.Set;

public interface IMultiSelectValuesPickerListener {
  void onMultiSelectValuesPicked(int id, Set<Integer> selectedKeys);
}
