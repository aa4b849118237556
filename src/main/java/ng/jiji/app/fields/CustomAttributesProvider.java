/*
 * Static helpers that build field parameter objects for forms, each pairing an input type and a
 * data type string with a list of validators whose error messages come from app string resources.
 * The phone and email builders always put their pattern validator first and append any extra
 * validators the caller passes. The phone pattern comes from the app's config prefs. The email
 * pattern is the fixed EMAIL_REGEX.
 */
package ng.jiji.app.fields;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.bl_entities.fields.AttributeFieldParams;
import ng.jiji.bl_entities.fields.FieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;

public class CustomAttributesProvider {
    public static ValidatorNew phonePatternValidator() {
        // The regex is read from prefs on each call, so a changed config applies to every
        // validator built after the change.
        String phoneRegex = JijiApp.app().configProvider.getPrefs().getPhoneRegex();
        return new ValidatorNew.RegExp(JijiApp.app().getString(R.string.wrong_number_format), phoneRegex);
    }

    public static FieldParams createPhoneAttribute(@NonNull String name, String title, String hint, @Nullable List<ValidatorNew> additionalValidators){
        // Capacity covers the pattern validator plus the extras, e.g. two extras give 3 and null
        // extras give 1.
        List<ValidatorNew> validators = new ArrayList<>(additionalValidators == null ? 1 : (1 + additionalValidators.size()));
        // The pattern validator is added before the extras so it comes first in list order.
        validators.add(phonePatternValidator());
        if (additionalValidators != null && additionalValidators.size() > 0) {
            validators.addAll(additionalValidators);
        }
        // The pair "input" and "str_phone" is what DefaultFieldViewFactory maps to the phone input
        // view.
        return new AttributeFieldParams(name, title, hint, "input", "str_phone", validators);
    }

    public static final String EMAIL_REGEX = "^\\S+@\\S+\\.\\S+$";

    public static ValidatorNew emailPatternValidator() {
        return new ValidatorNew.RegExp(JijiApp.app().getString(R.string.wrong_email_format), EMAIL_REGEX);
    }

    public static FieldParams createEmailAttribute(@NonNull String name, ValidatorNew... additionalValidators) {
        // Falls back to the title "Email" and a sample address as the hint.
        return createEmailAttribute(name, "Email", "email@example.com", additionalValidators);
    }

    public static FieldParams createEmailAttribute(@NonNull String name, String title, String hint, ValidatorNew... additionalValidators) {
        // The varargs array is null only when a caller passes an explicit null array.
        List<ValidatorNew> validators = new ArrayList<>(additionalValidators == null ? 1 : (1 + additionalValidators.length));
        validators.add(emailPatternValidator());
        if (additionalValidators != null && additionalValidators.length > 0) {
            validators.addAll(Arrays.asList(additionalValidators));
        }
        // The pair "input" and "str_email" selects the email input view in
        // DefaultFieldViewFactory.
        return new AttributeFieldParams(name, title, hint, "input", "str_email", validators);
    }

    public static FieldParams createUserLoginAttribute(@NonNull String name, String title, String hint, ValidatorNew... validators) {
        // Unlike phone and email, no pattern validator is added. Arrays.asList gives a fixed-size
        // list backed by the varargs array, which is empty when no validators are passed.
        return new AttributeFieldParams(name, title, hint, "input", "str", Arrays.asList(validators));
    }


    public static FieldParams strField(@NonNull String name, String title, ValidatorNew... validators){
        // The title doubles as the hint.
        return strField(name, title, title, validators);
    }

    public static FieldParams strField(@NonNull String name, String title, String hint, ValidatorNew... validators) {
        // Uses a different constructor overload that takes the varargs array directly, with no
        // built-in validators.
        return new AttributeFieldParams(name, title, hint, null, "input", "str", validators);
    }

    public static FieldParams textAreaField(@NonNull String name, String title, String hint, ValidatorNew... validators) {
        // The input type "textarea" maps to the multiline text input view.
        return new AttributeFieldParams(name, title, hint, null, "textarea", "str", validators);
    }

    public static FieldParams attachedFile(String name, String title, String hint, boolean allowSeveral, List<ValidatorNew> validators, List<String> extensions) {
        // Input type "file" with data type "str". The allowSeveral flag and the allowed extensions
        // are passed through unchanged.
        return new AttributeFieldParams(-1, -1, name, "str", title, "file", hint, null, allowSeveral, validators, null, extensions, null);
    }

    public static FieldParams checkbox(@NonNull String name, String title, String hint, ValidatorNew... validators){
        // The pair "input" and "bool" maps to the checkbox view.
        return new AttributeFieldParams(name, title, hint, null, "input", "bool", validators);
    }



    public static ValidatorNew createMinLengthValidator(int minLength) {
        // The limit is formatted into the message and also stored in the validator, so both always
        // agree.
        String message = JijiApp.app().getString(R.string.field_min_length_error, minLength);
        return new ValidatorNew.Min(message, minLength);
    }

    public static ValidatorNew createMaxLengthValidator(int maxLength) {
        String message = JijiApp.app().getString(R.string.field_max_length_error, maxLength);
        return new ValidatorNew.Max(message, maxLength);
    }

    public static ValidatorNew createRequiredValidator() {
        // Uses the default required-field message; the overload below accepts a custom one.
        return new ValidatorNew.Required(JijiApp.app().getString(R.string.field_required));
    }

    public static ValidatorNew createRequiredValidator(String message) {
        return new ValidatorNew.Required(message);
    }
}
