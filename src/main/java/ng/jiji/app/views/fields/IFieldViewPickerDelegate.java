/*
 * A single-method callback for opening a picker.
 */
package ng.jiji.app.views.fields;

public interface IFieldViewPickerDelegate {

    void openPicker();
}
