/*
 * Checkbox field contract: it adds a Boolean change listener and a way to set the checked state.
 */
package ng.jiji.app.views.fields.checkboxes;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.OnValueChangedListener;

public interface ICheckboxFieldView extends IFieldView {
    void setListener(OnValueChangedListener<Boolean> listener);
    void showValue(boolean value);
}
