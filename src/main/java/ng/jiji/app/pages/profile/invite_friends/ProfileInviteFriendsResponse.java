/*
 * Parses a reply into a status string and an optional map of messages keyed by name. The status
 * defaults to "error" when absent, and each key of a non-empty "result" object is copied into the
 * map.
 */
package ng.jiji.app.pages.profile.invite_friends;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class ProfileInviteFriendsResponse {

    static class Parser implements IObjectParser<ProfileInviteFriendsResponse> {

        @Override
        public ProfileInviteFriendsResponse parse(String body, List<HttpHeader> headers) throws Exception {
            JSONObject json = new JSONObject(body);

            final String status = JSON.optString(json, "status", "error");

            // Messages are read from the result key; keys whose lookup yields null are left out.
            JSONObject errorsJSON = json.optJSONObject("result");
            final Map<String, String> errors;
            if (errorsJSON != null && errorsJSON.length() > 0) {
                errors = new HashMap<>();
                Iterator<String> keys = errorsJSON.keys();
                while (keys.hasNext()) {
                    String error = keys.next();
                    String errorMessage = JSON.optString(errorsJSON, error);
                    if (errorMessage != null) {
                        errors.put(error, errorMessage);
                    }
                }
            } else {
                // A missing, non-object or empty result gives null, not an empty map, so callers
                // must check getErrors for null.
                errors = null;
            }

            return new ProfileInviteFriendsResponse(status, errors);
        }
    }

    private final String status;
    private final Map<String, String> errors;

    ProfileInviteFriendsResponse(String status, Map<String, String> errors) {
        this.status = status;
        this.errors = errors;
    }

    public String getStatus() {
        return status;
    }

    public Map<String, String> getErrors() {
        return errors;
    }
}
