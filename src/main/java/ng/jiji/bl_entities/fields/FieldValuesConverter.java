/*
 * Turns JSON arrays into FieldValue lists and back, and parses field choices. The first element of
 * each array decides its element type: objects are built with a 1-based position, and nested
 * arrays are built without one.
 */
package ng.jiji.bl_entities.fields;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldValuesConverter {
	public List<? extends FieldValue> parse(JSONArray array) {
		if (array == null) return null;
		final List<FieldValue> list = new ArrayList<>();
		if (array.length() > 0) {
			final boolean isObject = array.optJSONObject(0) != null;
			final boolean isArray = !isObject && array.optJSONArray(0) != null;

			for (int i = 0; i < array.length(); i++) {
				if (isObject) {
					list.add(new FieldValue(array.optJSONObject(i), i + 1));
				} else if (isArray) {
					list.add(new FieldValue(array.optJSONArray(i)));
				} else {
					// A first element that is neither an object nor an array makes the whole
					// result null. An empty array gives an empty list.
					return null;
				}
			}
		}
		return list;
	}

	public List<? extends FieldValue> parse(JSONArray array, JSONArray popularValuesArray) {
		final List<FieldValue> list = new ArrayList<>();
		final Set<String> popularValues = new HashSet<>();

		// For object elements, positions run on from the popular values into the regular ones. Two
		// popular objects take 1 and 2, then three regular ones take 3 to 5.
		int id = 1;

		if (popularValuesArray != null && popularValuesArray.length() > 0) {
			final boolean isObject = popularValuesArray.optJSONObject(0) != null;
			final boolean isArray = !isObject && popularValuesArray.optJSONArray(0) != null;

			if (isObject || isArray) {
				for (int i = 0; i < popularValuesArray.length(); i++) {
					final FieldValue v;
					if (isObject) {
						v = new FieldValue(popularValuesArray.optJSONObject(i), id++);
					} else {
						v = new FieldValue(popularValuesArray.optJSONArray(i));
					}
					popularValues.add(v.getName());
					v.setPopular(true);
					list.add(v);
				}
			} else {
				// Scalar popular values make the whole result null.
				return null;
			}
		}

		if (array != null && array.length() > 0) {
			final boolean isObject = array.optJSONObject(0) != null;
			final boolean isArray = !isObject && array.optJSONArray(0) != null;

			for (int i = 0; i < array.length(); i++) {
				final FieldValue v;
				if (isObject) {
					v = new FieldValue(array.optJSONObject(i), id++);
				} else if (isArray) {
					v = new FieldValue(array.optJSONArray(i));
				} else {
					// Scalar regular values are dropped, and only the popular ones are returned.
					return list;
				}
				list.add(v);
			}
		}


		return list;
	}

	public JSONArray toJSONArray(List<? extends IFieldValue> values) {
		final JSONArray array = new JSONArray();
		// Each element must be a FieldValue, or the cast throws.
		for (IFieldValue value : values) {
			array.put(((FieldValue) value).toJSON());
		}
		return array;
	}

	List<FieldChoice> parseChoices(JSONArray array) {
		final List<FieldChoice> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new FieldChoice(array.optJSONObject(i)));
		}
		return list;
	}
}
