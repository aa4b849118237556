/*
 * Builds input validators from type strings and checks values against them. The static parse
 * methods map a type and its many aliases onto one nested subclass. Each subclass's validate
 * returns true when a value passes, and getError supplies the message for when it does not. The
 * type, error and raw value are kept so toJSON can write the validator back under type,
 * error_message and value. Min, Max and RegExp let null, empty strings and unhandled types pass.
 * Required, RegExpMulti and FileTypes each treat null in their own way.
 */
package ng.jiji.bl_entities.fields;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;
import ng.jiji.utils.numbers.Numbers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ValidatorNew implements IValidator{

    /**
     * Sentinel for an unset number; Required rejects any Integer, Long, Float or Double equal to
     * it.
     */
    static final int UNDEFINED_VALUE = -1;

    protected String type = "";
    protected String error = "";
    protected String value = "";

    public ValidatorNew(String type, String error, String value) {
        this.type = type;
        this.error = error;
        this.value = value;
    }

    public ValidatorNew() {

    }


    public String getType() {
        return type;
    }

    public String getError() {
        return error;
    }


    /**
     * Returns null when no type is read; an unrecognized type also yields null from the overload
     * below.
     */
    public static ValidatorNew parse(JSONObject jsonObject) throws Exception {
        ValidatorNew validatorInput = null;

        String type = JSON.optString(jsonObject, Params.TYPE);
        if (type != null) {
            String error = JSON.optString(jsonObject, Params.ERROR_MESSAGE);
            String value = JSON.optString(jsonObject, Params.VALUE);
            validatorInput = ValidatorNew.parse(type, value, error);
        }

        return validatorInput;
    }

    public static ValidatorNew parse(String type, String value, String error) throws Exception {
        // Matching is exact and case-sensitive, so each spelling must be listed. The given type is
        // passed on, so toJSON writes back the alias it was parsed from, except that RegExpMulti
        // and Required set their own type. A null type would throw NullPointerException from the
        // switch, which the JSON overload avoids by checking first.
        switch (type) {
            case "MinCount":
            case "MinValue":
            case "min_length":
            case "Min":
            case "min":
            case "min_count":
            case "min_value":
            case Min.TYPE:
                // Min and Max take the value before the error, while RegExp and FileTypes take the
                // error first.
                return new Min(type, value, error);
            case "pattern":
            case "PhoneRegexp":
            case RegExp.TYPE:
                return new RegExp(type, error, value);
            case "FileSize":
            case "max_count":
            case "max_value":
            case "Max":
            case "max":
            case "MaxCount":
            case "MaxValue":
            case "max_length":
            case Max.TYPE:
                return new Max(type, value, error);
            case RegExpMulti.TYPE:
                return new RegExpMulti(error, value);
            case "required":
            case Required.TYPE:
                return new Required(error);
            case "FileExt":
                return new FileTypes(type, error, value);

            // Unrecognized types yield null, so callers must check the result before validating.
            default:
                return null;
        }
    }

    /**
     * putOpt drops null entries, so a Required validator, whose value is null, writes no value
     * key.
     */
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .putOpt(Params.ERROR_MESSAGE, error)
                .putOpt(Params.VALUE, getValue())
                .putOpt(Params.TYPE, getType());
    }

    public String getValue() {
        return value;
    }

    /**
     * JSON keys shared by parse and toJSON.
     */
    private class Params {
        static final String TYPE = "type";
        static final String ERROR_MESSAGE = "error_message";
        static final String VALUE = "value";
    }


    /**
     * Accepts a string only if it matches the whole stored pattern; empty strings and non-string
     * values, null included, pass. With pattern [0-9]+, "12" passes and "12a" fails, because
     * String.matches needs a full match.
     */
    public static class RegExp extends ValidatorNew {
        static final String TYPE = "Pattern";

        boolean checkNullValue = true;

        public RegExp(String type, String error, String value) {
            super(type, error, value);
        }

        public RegExp(String error, String value) {
            super("Pattern", error, value);
        }

        public RegExp(String error, String value, boolean checkNullValue) {
            super("Pattern", error, value);
            this.checkNullValue = checkNullValue;
        }

        @Override
        public boolean validate(Object value) {
            if (value instanceof String) {
                String strVal = (String) value;
                if (strVal.isEmpty())
                    return true;
                return strVal.matches(this.value);

            } else
                return true;
        }

    }

    /**
     * Fails null, empty strings and any Integer, Long, Float or Double equal to -1. A
     * whitespace-only string such as " " passes, as does every other type. Integer 0 passes while
     * Long -1 fails.
     */
    public static class Required extends ValidatorNew {
        public static final String TYPE = "DataRequired";

        public Required(String error) {
            super(TYPE, error, null);
        }

        @Override
        public boolean validate(Object value) {
            if (value == null)
                return false;

            else if (value instanceof String)
                return !((String) value).isEmpty();

            if (value instanceof Integer)
                return (Integer) value != UNDEFINED_VALUE;

            if (value instanceof Long)
                return (Long) value != UNDEFINED_VALUE;

            if (value instanceof Float)
                return (Float) value != (float) UNDEFINED_VALUE;

            if (value instanceof Double)
                return (Double) value != (double) UNDEFINED_VALUE;

            return true;

        }
    }


    public static class Min extends ValidatorNew {
        public static final String TYPE = "MinLength";
        private final Number compareTo;

        public Min(String type, String value, String error) throws Exception {
            super(type, error, value);
            // Any exception from Numbers.parse propagates out of this constructor and out of
            // ValidatorNew.parse.
            compareTo = Numbers.parse(value);
        }

        public Min(String error, Number compareTo) {
            super(TYPE, error, compareTo.toString());
            this.compareTo = compareTo;
        }

        public Number getCompareTo() {
            return compareTo;
        }

        /**
         * Null values or a null bound pass. Numbers are compared after converting the bound to the
         * value's type, so a bound of 2.5 checked against Integer 2 becomes 2 and passes.
         * Non-empty strings are measured after trimming, so "  ab " has length 2 and fails a bound
         * of 3.
         */
        @Override
        public boolean validate(Object value) {
            if (value == null || compareTo == null)
                return true;

            if (value instanceof Integer)
                return (Integer) value >= compareTo.intValue();

            if (value instanceof Long)
                return (Long) value >= compareTo.longValue();

            if (value instanceof Float)
                return (Float) value >= compareTo.floatValue();

            if (value instanceof Double)
                return (Double) value >= compareTo.doubleValue();

            if (value instanceof String) {
                final String str = (String) value;
                if (str.isEmpty())
                    return true;
                return str.trim().length() >= compareTo.longValue();
            }


            return true;
        }


    }


    public static class Max extends ValidatorNew {
        public static final String TYPE = "MaxLength";
        private final Number compareTo;

        public Max(String type, String value, String error) throws Exception {
            super(type, error, value);
            compareTo = Numbers.parse(value);
        }

        public Max(String error, Number compareTo) {
            super(TYPE, error, compareTo.toString());
            this.compareTo = compareTo;
        }

        public Number getCompareTo() {
            return compareTo;
        }

        /**
         * Same checks as Min with <=, but strings are measured untrimmed. So "ab   " has length 5
         * and fails a bound of 4. A bound of 2.5 checked against Integer 3 becomes 2, so the value
         * fails.
         */
        @Override
        public boolean validate(Object value) {
            if (value == null || compareTo == null)
                return true;

            if (value instanceof Integer)
                return (Integer) value <= compareTo.intValue();

            if (value instanceof Long)
                return (Long) value <= compareTo.longValue();

            if (value instanceof Float)
                return (Float) value <= compareTo.floatValue();

            if (value instanceof Double)
                return (Double) value <= compareTo.doubleValue();

            if (value instanceof String) {
                final String str = (String) value;
                if (str.isEmpty())
                    return true;
                return str.length() <= compareTo.longValue();
            }


            return true;
        }

    }


    public static class RegExpMulti extends ValidatorNew {
        static final String TYPE = "AnyRegexp";

        private List<String> patterns = null;

        /**
         * Expects the text to be a JSON array of pattern strings such as ["a.*","b.*"]; text that
         * is not a JSON array throws JSONException. The type is always AnyRegexp.
         */
        public RegExpMulti(String error, String patternsArray) throws JSONException {
            super(TYPE, error, null);

            JSONArray jsonPatterns = new JSONArray(patternsArray);
            patterns = new ArrayList<>(jsonPatterns.length());
            for (int i = 0; i < jsonPatterns.length(); i++) {
                patterns.add(jsonPatterns.getString(i));
            }
        }

        public RegExpMulti(String error, List<String> patterns) {
            super(TYPE, error, null);
            this.patterns = patterns;
        }

        @Override
        public boolean validate(Object value) {
            if (patterns == null || patterns.isEmpty())
                return true;

            else if (value == null) {
                for (String pattern : patterns) {
                    if ("".matches(pattern))
                        return true;
                }
                return false;

            } else if (value instanceof String) {
                String strVal = (String) value;
                if (strVal.isEmpty()) {
                    return true;
                }

                for (String pattern : patterns) {
                    if (strVal.matches(pattern))
                        return true;
                }
                return false;

            } else
                return true;
        }

    }


    public static class FileTypes extends ValidatorNew {

        private String[] fileTypes;

        /**
         * Reads the value as a JSON array of extension strings; the loop runs backward but writes
         * each element to its own index, so order is kept.
         */
        public FileTypes(String type, String error, String value) throws JSONException {
            super(type, error, value);

            final JSONArray jsonArray = new JSONArray(value);
            final int length = jsonArray.length();
            fileTypes = new String[length];

            for (int i = length -1; i >= 0; i--) {
                fileTypes[i] = jsonArray.getString(i);
            }
        }

        @Override
        public boolean validate(Object value) {

            if (fileTypes == null || fileTypes.length == 0) {
                return true;

            } else if (value == null)
                return false;

            else {
                final String fileName = value.toString().toLowerCase();

                for (String fileType : fileTypes) {
                    if (fileName.endsWith(fileType.toLowerCase()))
                        return true;
                }

                return false;
            }
        }
    }

}
