/*
 * Turns the reply to a fee-estimate request into the estimated fee, its display text, a top-level
 * message and a map of per-field validation errors. BaseApiResponse reads the same JSON first. The
 * public nested Parser wraps the raw body string in a JSONObject and ignores the headers.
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

public class DeliveryEstimateFeesResponse extends BaseApiResponse {

    private long deliveryFees;
    private String estimationMessage;
    private String errorMessage;
    private Map<String, String> validationErrors;

    public DeliveryEstimateFeesResponse(JSONObject json) {
        super(json);

        // org.json's optLong gives 0 when "estimation_value" is absent or not numeric, so a fee of
        // 0 can also mean no estimate came back.
        deliveryFees = json.optLong("estimation_value");
        estimationMessage = JSON.optString(json, "estimation_text");
        errorMessage = JSON.optString(json, "message");
        // The lookup order is the reverse of DeliveryCreateOrderResponse: "result" is preferred,
        // and "errors" is used only when "result" is missing or JSON null. If the chosen value is
        // not an object, validationErrors stays null.
        String name = json.isNull("result") ? "errors" : "result";
        JSONObject errors = json.optJSONObject(name);
        if (errors != null) {
            validationErrors = new HashMap<>();
            // Each key of the errors object maps to whatever ValidationErrorParser.parse makes of
            // its value.
            Stream.of(errors.keys())
                    .forEach(k -> validationErrors.put(k, ValidationErrorParser.parse(errors.opt(k))));
        }
    }

    public long getDeliveryFees() {
        return deliveryFees;
    }

    public String getEstimationMessage() {
        return estimationMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasValidationErrors() {
        // A null map and an empty map both count as having no validation errors.
        return validationErrors != null && !validationErrors.isEmpty();
    }

    public Map<String, String> getValidationErrors() {
        return validationErrors;
    }

    public static class Parser implements IObjectParser<DeliveryEstimateFeesResponse> {
        @Override
        public DeliveryEstimateFeesResponse parse(String value, List<HttpHeader> headers) throws Exception {
            return new DeliveryEstimateFeesResponse(new JSONObject(value));
        }
    }
}
