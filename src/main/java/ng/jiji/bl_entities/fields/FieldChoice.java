/*
 * Immutable id and title pair for one choice of a field, read from and written to a JSON object
 * with "id" and "value" keys.
 */
package ng.jiji.bl_entities.fields;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldChoice {
	private final String title;
	private final String id;

	FieldChoice(JSONObject node) {
		id = JSON.optString(node, Params.ID);
		title = JSON.optString(node, Params.VALUE);
	}

	FieldChoice(String id, String value) {
		this.id = id;
		title = value;
	}

	FieldChoice(FieldChoice value) {
		id = value.id;
		title = value.title;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	/**
	 * org.json's put with a null value removes the key, so a null id or title is left out.
	 */
	public JSONObject toJSON() throws JSONException {
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put(Params.VALUE, title);
		jsonObject.put(Params.ID, id);
		return jsonObject;
	}

	static class Params {
		static final String ID = "id";
		static final String VALUE = "value";
	}
}
