/*
 * Callback asked to open a value picker for a given form field.
 */
package ng.jiji.app.fields.delegates;

import ng.jiji.app.fields.fields.BaseFormField;

public interface IFormFieldPickerDelegate {
    void openFieldValuePicker(BaseFormField<?> field);
}
