/*
 * Marker type for email fields; it adds no methods beyond the string input contract.
 */
package ng.jiji.app.views.fields.inputs;

public interface IEmailInputView extends IInputFieldView {
}
