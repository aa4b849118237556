/*
 * Callbacks a range field uses to ask for the picker of its lower or upper end.
 */
package ng.jiji.app.views.fields.ranges;

public interface IFieldRangePickerDelegate {
    void openMinValuePicker();
    void openMaxValuePicker();
}
