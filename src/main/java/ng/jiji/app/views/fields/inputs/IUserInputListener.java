/*
 * Joins the value-change and focus callbacks so a field can hand both to one listener.
 */
package ng.jiji.app.views.fields.inputs;

import ng.jiji.app.views.edittext.FocusHandler;
import ng.jiji.app.views.fields.OnValueChangedListener;

public interface IUserInputListener<ValueT>
		extends OnValueChangedListener<ValueT>, FocusHandler {
}
