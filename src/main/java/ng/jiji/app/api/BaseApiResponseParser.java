/*
 * Parses a response body as one JSON object into a BaseApiResponse. Headers are not used, and a
 * body that is not valid JSON throws from the JSONObject constructor.
 */
package ng.jiji.app.api;

import java.util.List;

import ng.jiji.bl_entities.response.BaseApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONObject;

public class BaseApiResponseParser implements IObjectParser<BaseApiResponse> {

	@Override
	public BaseApiResponse parse(String body, List<HttpHeader> headers) throws Exception {
		return new BaseApiResponse(new JSONObject(body));
	}
}
