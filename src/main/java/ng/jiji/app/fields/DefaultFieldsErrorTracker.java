/*
 * Reports form validation problems to the app's analytics events manager. It sends the names of
 * failing fields with the form id and a blocking flag, and sends the names of unknown fields with
 * the form id.
 */
package ng.jiji.app.fields;

import com.annimon.stream.Stream;

import java.util.Collection;
import java.util.List;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.form.IFieldsErrorTracker;

public class DefaultFieldsErrorTracker implements IFieldsErrorTracker {
    @Override
    public void trackValidationErrors(String formId, List<? extends BaseFormField<?>> errors, boolean isBlocking) {
        // Only field names are sent, not field values or error messages.
        List<String> names = Stream.of(errors).map(BaseFormField::getName).toList();
        JijiApp.app().eventsManager.log(new Event.ValidationFieldsError(formId, isBlocking, names));
    }

    @Override
    public void trackUnknownValidationErrorFields(String formId, Collection<String> unknownFieldNames) {
        JijiApp.app().eventsManager.log(new Event.UnrecognizedValidationFieldsError(formId, unknownFieldNames));
    }
}
