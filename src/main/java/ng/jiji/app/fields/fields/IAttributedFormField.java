/*
 * Extends a form field with its parameters, its type, reading an error map and showing one error.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;

import java.util.Map;

import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public interface IAttributedFormField extends IFormField {
	IFieldParams getAttribute();

	@NonNull FieldType getType();

	boolean readValidationError(Map<String, ? extends CharSequence> errors);

	void showFieldError(CharSequence error);
}
