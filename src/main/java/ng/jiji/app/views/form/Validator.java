/*
 * Builds field validators from a type string plus JSON arguments and checks a form field against
 * them, returning a State and, unless silent, writing or clearing the field's error text. initWith
 * picks the subclass, and each subclass keeps its message in the shared error field. Required
 * tests isFilled, while Min and Max compare validationAmount, so the field decides whether a value
 * or a length is measured.
 */
package ng.jiji.app.views.form;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public abstract class Validator {

    /**
     * Message passed to setErrorText when validation fails; set once by the constructor.
     */
    String error;

    /**
     * Private, so only the nested subclasses can extend Validator.
     */
    private Validator(String error) {
        this.error = error;
    }

    /**
     * Returns null for any type not listed, so callers must check before use. In args, index 0
     * holds the limit and index 1 the error text.
     */
    static Validator initWith(String type, JSONArray args) throws JSONException {
        switch (type) {
            case "required":
                return new Required(args);
            case "min_value":
            case "min_length":
                return new Min(args);
            case "max_value":
            case "max_length":
                return new Max(args);

            default:
                return null;
        }
    }

    public abstract State validate(BaseFieldViewAttr field, boolean silent);


    public static class Required extends Validator {

        public Required() {
            super(JijiApp.app().getString(R.string.field_required));
        }

        /**
         * Only index 1 is read, as the message; index 0 is ignored for this type.
         */
        public Required(JSONArray args) throws JSONException {
            super(args.getString(1));
        }

        @Override
        public State validate(BaseFieldViewAttr field, boolean silent) {
            if (field.isFilled()) {
                // Clearing on success removes a message left by an earlier failed check.
                if (!silent) field.setErrorText(null);
                return State.OK;
            } else {
                if (!silent) field.setErrorText(error);
                return State.ERROR;
            }
        }
    }


    public static class Min extends Validator {

        int compareTo;

        public Min(String error, int value) {
            super(error);
            this.compareTo = value;
        }

        public Min(JSONArray args) throws JSONException {
            super(args.getString(1));
            this.compareTo = args.getInt(0);
        }

        @Override
        public State validate(BaseFieldViewAttr field, boolean silent) {
            // Fails strictly below the limit: with compareTo 3, an amount of 2 gives ERROR and 3
            // gives OK.
            if (field.validationAmount() < compareTo) {
                if (!silent) field.setErrorText(error);
                return State.ERROR;
            } else {
                // On success the field's error text is left as it is.
                return State.OK;
            }
        }

    }


    public static class Max extends Validator {

        int compareTo;

        public Max(String error, int value) {
            super(error);
            this.compareTo = value;
        }

        public Max(JSONArray args) throws JSONException {
            super(args.getString(1));
            this.compareTo = args.getInt(0);
        }

        @Override
        public State validate(BaseFieldViewAttr field, boolean silent) {
            // Fails strictly above the limit: with compareTo 10, an amount of 11 gives ERROR and
            // 10 gives OK.
            if (field.validationAmount() > compareTo) {
                if (!silent) field.setErrorText(error);
                return State.ERROR;
            } else {
                return State.OK;
            }
        }

    }

}
