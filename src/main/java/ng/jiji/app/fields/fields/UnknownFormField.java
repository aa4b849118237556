/*
 * A field with no behaviour of its own: it reports the UNKNOWN type, shows nothing, reads as an
 * empty string and never reports a validation error.
 */
package ng.jiji.app.fields.fields;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public class UnknownFormField extends BaseSingleValueField<IFieldView, Object> {

    public UnknownFormField(IFieldParams data) {
        super(data);
    }

    @Override
    public String userReadableValue() {
        return "";
    }

    @Override
    public FieldType getType() {
        return FieldType.UNKNOWN;
    }

    @Override
    public void showValue() {

    }

    @Override
    public CharSequence findFirstValidationError() {
        return null;
    }
}
