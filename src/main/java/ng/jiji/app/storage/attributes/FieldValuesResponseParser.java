/*
 * Parses attribute-value HTTP responses by reading the "data" array and, when present, the
 * "popular_values" array from the JSON body, then handing both to the inherited converter. Headers
 * are ignored. The same class also serves AttributesStorage for converting cached lists.
 */
package ng.jiji.app.storage.attributes;

import java.util.List;

import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.FieldValuesConverter;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldValuesResponseParser extends FieldValuesConverter implements IObjectParser<List<? extends FieldValue>> {

    @Override
    public List<? extends FieldValue> parse(String body, List<HttpHeader> headers) throws Exception {
        final JSONObject jsonBody = new JSONObject(body);
        // optJSONArray gives null when the key is missing or not an array, and that null is passed
        // on to the converter unchanged.
        final JSONArray variants = jsonBody.optJSONArray("data");
        final JSONArray popularVariants = jsonBody.optJSONArray("popular_values");

        if (popularVariants != null) {
            return parse(variants, popularVariants);
        } else {
            return parse(variants);
        }
    }
}
