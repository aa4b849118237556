/*
 * Declares a group of form fields that validates together and carries its own error and new flag.
 */
package ng.jiji.app.fields.fields;

import java.util.List;

public interface IFieldsGroup {

	CharSequence findFirstValidationError();

	boolean validateGroup();

	List<? extends BaseFormField<?>> getFields();

	String[] userReadableValues();

	CharSequence getError();

	void setError(String error);

	boolean isNew();

	void setIsNew(boolean isNew);
}
