/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package ng.jiji.app.windows.dialogs;

public interface IBaseDialogListener {
}
