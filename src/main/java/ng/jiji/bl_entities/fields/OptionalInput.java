/*
 * Holds an input name, an integer trigger value and a string value, read from and written back to
 * JSON under the keys input_name, trigger_value and value.
 */
package ng.jiji.bl_entities.fields;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalInput {
    private String inputName;
    private int triggerValue;
    private String value;

    /**
     * The Integer trigger value is unboxed into an int, so passing null throws
     * NullPointerException.
     */
    public OptionalInput(String inputName, Integer triggerValue, String value) {
        this.inputName = inputName;
        this.triggerValue = triggerValue;
        this.value = value;
    }

    public String getInputName() {
        return inputName;
    }

    public int getTriggerValue() {
        return triggerValue;
    }

    public String getValue() {
        return value;
    }

    public static OptionalInput parse(JSONObject jsonObject) throws Exception {
        if (jsonObject != null) {
            String inputName = JSON.optString(jsonObject, "input_name");
            Integer triggerValue = JSON.optInteger(jsonObject, "trigger_value");
            String value = JSON.optString(jsonObject, "value");
            return new OptionalInput(inputName, triggerValue, value);
        }
        return null;
    }

    /**
     * putOpt skips null values, so a null name or value is left out, while the int trigger value
     * is always written.
     */
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .putOpt("input_name", inputName)
                .putOpt("trigger_value", triggerValue)
                .putOpt("value", value);
    }
}
