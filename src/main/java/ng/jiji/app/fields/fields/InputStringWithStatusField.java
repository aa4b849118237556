/*
 * Adds a status text to the string input field. The text is only stored, and it is pushed to the
 * view when the view is set up and again after each showValue.
 */
package ng.jiji.app.fields.fields;

import ng.jiji.app.views.fields.inputs.IInputStringWithStatusFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public class InputStringWithStatusField extends InputStringField<IInputStringWithStatusFieldView> {

    private CharSequence statusString;

    public InputStringWithStatusField(IFieldParams fieldAttribute) {
        super(fieldAttribute);
    }

    public CharSequence getStatusString() {
        return statusString;
    }

    /**
     * Takes effect on screen only at the next setupView or showValue.
     */
    public void setStatusString(CharSequence statusString) {
        this.statusString = statusString;
    }

    @Override
    protected void setupView(IInputStringWithStatusFieldView view) {
        super.setupView(view);
        view.showStatus(statusString);
    }

    @Override
    public void showValue() {
        super.showValue();
        withView(view -> view.showStatus(statusString));
    }

    @Override
    public FieldType getType() {
        return FieldType.INPUT_STRING_STATUS;
    }
}
