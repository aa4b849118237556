/*
 * Receives a single picked value together with the int id of its attribute.
 */
package ng.jiji.app.fields.delegates;

import ng.jiji.bl_entities.fields.IFieldValue;

public interface ISelectPickerListener {
  void onSelectValuePicked(int attributeId, IFieldValue selectedKey);
}
