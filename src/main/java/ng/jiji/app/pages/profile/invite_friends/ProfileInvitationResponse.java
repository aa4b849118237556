/*
 * Parses an invitation API reply by reading the whole body as a JSON object and passing it
 * unchanged to the BaseApiResponse constructor; a body that is not a JSON object makes parse
 * throw.
 */
package ng.jiji.app.pages.profile.invite_friends;

import java.util.List;

import ng.jiji.bl_entities.response.BaseApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONObject;

class ProfileInvitationResponse extends BaseApiResponse {

    static class Parser implements IObjectParser<ProfileInvitationResponse> {
        @Override
        public ProfileInvitationResponse parse(String body, List<HttpHeader> headers) throws Exception {
            return new ProfileInvitationResponse(new JSONObject(body));
        }
    }

    ProfileInvitationResponse(JSONObject json) {
        super(json);
    }
}
