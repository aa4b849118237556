/*
 * Turns the reply to a create-order request into a top-level message plus a map of per-field
 * validation errors, on top of whatever BaseApiResponse reads from the same JSON. The nested
 * Parser wraps the raw body string in a JSONObject and passes it to the constructor, ignoring the
 * headers.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.bl_entities.response.BaseApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.json.ValidationErrorParser;

import org.json.JSONObject;

public class DeliveryCreateOrderResponse extends BaseApiResponse {

    private final String errorMessage;
    private Map<String, String> validationErrors;

    public DeliveryCreateOrderResponse(JSONObject json) {
        super(json);

        errorMessage = JSON.optString(json, "message");

        // Errors are read from "errors" unless that key is missing or JSON null, in which case
        // "result" is tried. If the chosen value is not an object, validationErrors stays null.
        String key = json.isNull("errors") ? "result" : "errors";
        JSONObject errors = json.optJSONObject(key);
        if (errors != null) {
            validationErrors = new HashMap<>();
            // Each key of the errors object maps to whatever ValidationErrorParser.parse makes of
            // its value.
            Stream.of(errors.keys())
                    .forEach(k -> validationErrors.put(k, ValidationErrorParser.parse(errors.opt(k))));
        }
    }

    public boolean hasValidationErrors() {
        // A null map and an empty map both count as having no errors.
        return validationErrors != null && !validationErrors.isEmpty();
    }

    public Map<String, String> getValidationErrors() {
        return validationErrors;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    static class Parser implements IObjectParser<DeliveryCreateOrderResponse> {
        @Override
        public DeliveryCreateOrderResponse parse(String value, List<HttpHeader> headers) throws Exception {
            return new DeliveryCreateOrderResponse(new JSONObject(value));
        }
    }
}
