/*
 * Receives BaseForm's validation results: invalidLocally is true for failures from validate and
 * false for fields matched from server errors. The second method gets the server error keys that
 * no field matched.
 */
package ng.jiji.app.fields.form;

import java.util.Collection;
import java.util.List;

import ng.jiji.app.fields.fields.BaseFormField;

public interface IFieldsErrorTracker {

    void trackValidationErrors(String formName, List<? extends BaseFormField<?>> fields, boolean invalidLocally);

    void trackUnknownValidationErrorFields(String formName, Collection<String> fieldNames);

}
