/*
 * Parses a response body as one JSON object and wraps it in BaseActionApiResponse. Headers are
 * ignored, and a body that is not a JSON object throws out of parse.
 */
package ng.jiji.app.api;

import java.util.List;

import ng.jiji.bl_entities.response.BaseActionApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONObject;

public class BaseActionApiResponseParser implements IObjectParser<BaseActionApiResponse> {

	@Override
	public BaseActionApiResponse parse(String body, List<HttpHeader> headers) throws Exception {
		return new BaseActionApiResponse(new JSONObject(body));
	}
}
