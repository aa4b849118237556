/*
 * Converts ad attributes between server JSON and AdItemAttribute. from() accepts three input
 * shapes and picks a display value by priority, falling back to formatting the raw value with its
 * unit or the attribute name. valueFromObject digs the first scalar out of nested arrays and
 * objects. toJSON writes the value under both value keys, so reading it back through from() takes
 * the semantic_value branch.
 */
package ng.jiji.bl_entities.ad.attributes;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdItemAttributeParser {

    /**
     * Builds an attribute from a JSON object, a [name, value] array or a plain string.
     */
    public static AdItemAttribute from(final Object data, final int defaultPosition) {
        if (data instanceof JSONObject) {
            final JSONObject json = ((JSONObject) data);

            // The name comes from attr_name, with name as the second key when the first lookup
            // yields null.
            String name = JSON.optString(json, Param.NAME);
            if (name == null) {
                name = JSON.optString(json, "name");
            }

            final int position = json.optInt(Param.VISUALIZATION_POS, defaultPosition);

            // The priority is semantic_value, then eval_value, then value_list, then the raw value
            // key. The first non-null key wins, and only the last case is reformatted.
            final String value;
            if (!json.isNull(Param.SEMANTIC_VALUE)) {
                value = JSON.optString(json, Param.SEMANTIC_VALUE);
            } else if (!json.isNull(Param.EVALUATED_VALUE)) {
                value = JSON.optString(json, Param.EVALUATED_VALUE);
            } else if (!json.isNull("value_list")) {
                value = valueFromObject(json.opt("value_list"));
            } else {
                String _value = valueFromObject(json.opt(Param.VALUE_SOURCE));
                // Non-string types get the unit appended, or the name prefixed when there is no
                // unit; for example, value 5 with unit kg gives "5 kg".
                if (!JSON.optString(json, Param.DATA_TYPE, "str").equals("str")) {
                    String unit = JSON.optString(json, Param.UNIT);
                    if (unit != null && !unit.isEmpty()) {
                        _value += " " + unit;
                    } else if (name != null && !name.isEmpty()) {
                        /// prepend name of attribute
                        _value = name + ": " + _value;
                    }
                } else {
                    // String values of three characters or fewer get the name prefix; for example,
                    // name Warranty and value Yes give "Warranty: Yes".
                    if (_value.length() <= 3 && name != null && !name.isEmpty()) {
                        /// prepend name of attribute to very short values
                        _value = name + ": " + _value;
                    }
                }
                value = _value;
            }
            return new AdItemAttribute(name, value, position);
        } else if (data instanceof JSONArray) {
            final JSONArray json = (JSONArray) data;
            // A [name, value] array. A missing element leaves the name or value null, and the
            // position is always the default.
            final String name = json.length() > 0 ? json.optString(0) : null;
            final String value = json.length() > 1 ? json.optString(1) : null;
            return new AdItemAttribute(name, value, defaultPosition);
        } else if (data instanceof String) {
            return new AdItemAttribute("", (String) data, defaultPosition);
        } else {
            return null;
        }
    }

    /**
     * putOpt skips a null name or value. Any exception is printed, and the partly filled object is
     * still returned.
     */
    public static JSONObject toJSON(final AdItemAttribute attribute) {
        final JSONObject json = new JSONObject();
        try {
            json.putOpt(Param.NAME, attribute.getName());
            json.putOpt(Param.SEMANTIC_VALUE, attribute.getValue());
            json.putOpt(Param.EVALUATED_VALUE, attribute.getValue());
            json.put(Param.VISUALIZATION_POS, attribute.getPosition());
        } catch (Exception err) {
            err.printStackTrace();
        }
        return json;
    }

    /**
     * Arrays yield their first element, and objects yield their semantic_value or else their
     * value, recursively. Null or an empty array gives an empty string; for example, [{"value":
     * 3}] becomes "3".
     */
    private static String valueFromObject(Object obj) {
        if (obj instanceof JSONArray) {
            return valueFromObject(((JSONArray) obj).opt(0));
        }
        if (obj instanceof JSONObject) {
            final JSONObject _json = (JSONObject) obj;
            if (!_json.isNull(Param.SEMANTIC_VALUE)) {
                return valueFromObject(_json.opt(Param.SEMANTIC_VALUE));
            } else {
                return valueFromObject(_json.opt(Param.VALUE_SOURCE));
            }
        }
        return obj != null ? obj.toString() : "";
    }

    private static final class Param {
        private static final String VISUALIZATION_POS = "visualisation_pos";
        private static final String NAME = "attr_name";
        private static final String SEMANTIC_VALUE = "semantic_value";
        private static final String EVALUATED_VALUE = "eval_value";
        private static final String VALUE_SOURCE = "value";
        private static final String DATA_TYPE = "data_type";
        private static final String UNIT = "unit";
    }
}
