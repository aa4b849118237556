/*
 * Wraps each object of the "opinion-type" JSON array as field parameters, for example to describe
 * selectable opinion types.
 */
package ng.jiji.bl_entities.opinion;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.bl_entities.fields.AttributeFieldParams;
import ng.jiji.bl_entities.fields.IFieldParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpinionTypesResponse {

	private final List<IFieldParams> opinions = new ArrayList<>();

	/**
	 * A missing array leaves the list empty.
	 */
	public OpinionTypesResponse(JSONObject raw) {
		JSONArray array = raw.optJSONArray("opinion-type");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				opinions.add(new AttributeFieldParams(array.optJSONObject(i)));
			}
		}
	}

	/**
	 * Returns the internal list itself, so callers see every entry added by the constructor.
	 */
	public List<? extends IFieldParams> getOpinions() {
		return opinions;
	}
}
