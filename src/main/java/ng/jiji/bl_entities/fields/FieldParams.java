/*
 * Holds the settings shared by every form field: identity, name, types, labels, unit, flags,
 * validators, values, footnotes, choices, nested fields and an optional extra input. An instance
 * is built from explicit values, from a copy that rewrites the name through a String.format
 * pattern, or from a JSON node. The JSON path goes through load, which subclasses override and
 * which runs inside this constructor before their own fields are initialized. toJSON writes the
 * raw fields back under the same keys, and setParamsFromAttribute feeds another field's JSON
 * through load. Whether a field is required is worked out from its validators and adds an asterisk
 * to title and placeholder.
 */
package ng.jiji.bl_entities.fields;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FieldParams implements Cloneable, IFieldParams {
	private int id;
	private int parentId;
	private String name;
	private String dataType;
	private String title;
	private String inputType;
	private String placeholder;
	private String unit;
	private boolean readOnly = false;
	private boolean showClear = false;
	private boolean firstInteraction = true;
	private List<ValidatorNew> validationList;
	private List<? extends FieldValue> valueList;
	private List<String> footnoteList;
	/**
	 * Computed once per constructor from validationList. Reloading through setParamsFromAttribute
	 * can change the validators but not this flag.
	 */
	private final boolean isRequired;

	private OptionalInput optionalInput;
	private String url;

	private List<FieldChoice> choices;
	private List<AttributeFieldParams> fields;

	/**
	 * optionalInput, url, choices and fields start null. validationList is assigned before the
	 * required check reads it.
	 */
	protected FieldParams(int id, int parentId, String name, String dataType, String title, String inputType, String placeholder,
				   String unit, boolean showClear, List<ValidatorNew> validationList, List<? extends FieldValue> valueList,
				   List<String> footnoteList) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.dataType = dataType;
		this.title = title;
		this.inputType = inputType;
		this.placeholder = placeholder;
		this.unit = unit;
		this.validationList = validationList;
		this.valueList = valueList;
		this.footnoteList = footnoteList;
		this.isRequired = hasRequiredValidator();
		this.showClear = showClear;
	}

	/**
	 * All lists and the optional input are shared with params, not copied. A format "%s_2" turns
	 * name "size" into "size_2".
	 */
	protected FieldParams(FieldParams params, String fieldNameFormat) {
		if (fieldNameFormat != null) {
			this.name = String.format(fieldNameFormat, params.name);
		} else {
			this.name = params.name;
		}
		this.dataType = params.dataType;
		this.title = params.title;
		this.inputType = params.inputType;
		this.placeholder = params.placeholder;
		this.id = params.id;
		this.parentId = params.parentId;
		this.unit = params.unit;
		this.optionalInput = params.optionalInput;
		this.url = params.url;
		this.readOnly = params.readOnly;
		this.showClear = params.showClear;
		this.validationList = params.validationList;
		this.valueList = params.valueList;
		this.footnoteList = params.footnoteList;
		this.isRequired = hasRequiredValidator();
		this.firstInteraction = params.firstInteraction;
		this.choices = params.choices;
		this.fields = params.fields;
	}

	/**
	 * A null node leaves every field at its default, including a null name. Otherwise load runs
	 * and dispatches to any subclass override.
	 */
	protected FieldParams(JSONObject node, String fieldNameFormat) {
		if (node == null) {
			isRequired = false;
			this.showClear = false;
		} else {
			load(node, fieldNameFormat);
			isRequired = hasRequiredValidator();
		}
	}

	/**
	 * Returns true when any validator is a ValidatorNew.Required. A null list counts as not
	 * required.
	 */
	private boolean hasRequiredValidator() {
		if (validationList == null) return false;
		for (IValidator validator : validationList) {
			if (validator instanceof ValidatorNew.Required) {
				return true;
			}
		}
		return false;
	}

	public FieldParams readOnly() {
		readOnly = true;
		return this;
	}

	/**
	 * Also used to reload an existing instance. Keys it sets only when present keep their earlier
	 * values when absent: choices, footnotes, and the optional input when parsing throws.
	 */
	protected void load(JSONObject node, String fieldNameFormat) {
		String name = JSON.optString(node, Params.NAME);
		if (name != null) {
			if (fieldNameFormat == null) {
				this.name = name;
			} else {
				this.name = String.format(fieldNameFormat, name);
			}
		} else {
			// When no name is read, the format itself becomes the name, or null when there is no
			// format.
			this.name = fieldNameFormat;
		}

		dataType = JSON.optString(node, Params.DATA_TYPE, DataType.UNKNOWN);

		// The title falls back to label and the placeholder to hint when the first key yields
		// null.
		title = JSON.optString(node, Params.TITLE);
		if (title == null) title = JSON.optString(node, Params.LABEL);

		inputType = JSON.optString(node, Params.INPUT_TYPE, "unknown");

		placeholder = JSON.optString(node, Params.PLACEHOLDER);
		if (placeholder == null) placeholder = JSON.optString(node, Params.HINT);

		// optInt without a default gives 0 for a missing id, and parentId falls back to -1.
		id = node.optInt(Params.ID);
		parentId = node.optInt(Params.PARENT_ID, -1);
		unit = JSON.optString(node, Params.UNIT);
		url = JSON.optString(node, Params.IMAGE);
		readOnly = node.optBoolean(Params.READ_ONLY, false);
		showClear = node.optBoolean(Params.SHOW_CLEAR, false);
		firstInteraction = node.optBoolean(Params.FIRST_INTERACTION, true);

		try {
			// On an exception, optionalInput keeps its previous value.
			optionalInput = OptionalInput.parse(node.optJSONObject(Params.OPTIONAL_INPUT));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each validator is parsed on its own, so a null result or a failure drops only that
		// entry. With no array the list is set to null.
		final JSONArray validationArray = node.optJSONArray(Params.VALIDATION);
		if (validationArray != null) {
			final List<ValidatorNew> list = new ArrayList<>();
			for (int i = 0; i < validationArray.length(); i++) {
				try {
					final ValidatorNew v = ValidatorNew.parse(validationArray.getJSONObject(i));
					if (v != null) list.add(v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			validationList = list;
		} else {
			validationList = null;
		}

		// Choices are replaced only when the key holds an array.
		final JSONArray choicesArray = node.optJSONArray(Params.CHOICES);
		if (choicesArray != null) {
			choices = new FieldValuesConverter().parseChoices(choicesArray);
		}

		// Always reassigned. It is null without a fields array, and non-object entries are
		// skipped.
		fields = parseFields(node.optJSONArray(Params.FIELDS));

		// "values" takes precedence over "possible_values". When popular values are present, both
		// arrays go to the two-argument parse, which puts the popular ones first.
		JSONArray valuesArray = node.optJSONArray(Params.VALUES);
		if (valuesArray == null) valuesArray = node.optJSONArray(Params.POSSIBLE_VALUES);

		final JSONArray popularValuesArray = node.optJSONArray(Params.POPULAR_VALUES);
		if (valuesArray == null && popularValuesArray == null) {
			valueList = null;
		} else if (popularValuesArray != null) {
			valueList = new FieldValuesConverter().parse(valuesArray, popularValuesArray);
		} else {
			valueList = new FieldValuesConverter().parse(valuesArray);
		}

		// isNull is true for a missing key or JSON null, and then footnoteList is left as it was.
		// A single string becomes a one-element list, so "Negotiable" gives ["Negotiable"].
		if (!node.isNull(Params.FOOTNOTES)) {
			JSONArray footnotesArray = node.optJSONArray(Params.FOOTNOTES);
			if (footnotesArray == null) {
				String footnote = JSON.optString(node, Params.FOOTNOTES);
				if (footnote != null) footnotesArray = new JSONArray().put(footnote);
			}
			if (footnotesArray != null) {
				footnoteList = new ArrayList<>();
				try {
					for (int i = 0; i < footnotesArray.length(); i++) {
						footnoteList.add(footnotesArray.optString(i));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				footnoteList = null;
			}
		}
	}

	/**
	 * Nested fields are built as AttributeFieldParams with no name format.
	 */
	private List<AttributeFieldParams> parseFields(JSONArray array) {
		if (array == null) {
			return null;
		}

		final List<AttributeFieldParams> fieldList = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			final JSONObject node = array.optJSONObject(i);
			if (node != null) {
				fieldList.add(new AttributeFieldParams(node));
			}
		}
		return fieldList;
	}

	/**
	 * Writes the raw title and placeholder rather than the getters, so a round trip adds no
	 * asterisk. putOpt leaves out null strings, while ids and flags are always written. An
	 * exception stops the remaining keys, and the partial object is returned.
	 */
	@Override
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.putOpt(Params.NAME, name);
			jsonObject.putOpt(Params.DATA_TYPE, dataType);
			jsonObject.putOpt(Params.TITLE, title);
			jsonObject.putOpt(Params.INPUT_TYPE, inputType);
			jsonObject.putOpt(Params.PLACEHOLDER, placeholder);
			jsonObject.putOpt(Params.ID, id);
			jsonObject.putOpt(Params.PARENT_ID, parentId);
			jsonObject.putOpt(Params.UNIT, unit);

			if (optionalInput != null) jsonObject.putOpt(Params.OPTIONAL_INPUT, optionalInput.toJSON());

			jsonObject.putOpt(Params.IMAGE, url);
			jsonObject.putOpt(Params.READ_ONLY, readOnly);
			jsonObject.putOpt(Params.SHOW_CLEAR, showClear);
			jsonObject.putOpt(Params.FIRST_INTERACTION, firstInteraction);

			if (validationList != null) {
				final JSONArray array = new JSONArray();
				for (ValidatorNew validation : validationList) {
					array.put(validation.toJSON());
				}
				jsonObject.putOpt(Params.VALIDATION, array);
			} else {
				jsonObject.remove(Params.VALIDATION);
			}

			if (fields != null) {
				final JSONArray array = new JSONArray();

				Stream.of(fields)
						.forEach(params -> array.put(params.toJSON()));

				jsonObject.putOpt(Params.FIELDS, array);
			}

			if (valueList != null) {
				final JSONArray array = new JSONArray();
				for (FieldValue value : valueList) {
					array.put(value.toJSON());
				}
				// Values are written under "values", the key load tries first.
				jsonObject.putOpt(Params.VALUES, array);
			} else {
				jsonObject.remove(Params.VALUES);
			}

			if (choices != null) {
				final JSONArray array = new JSONArray();
				for (FieldChoice choice : choices) array.put(choice.toJSON());
				jsonObject.put(Params.CHOICES, array);
			}

			if (footnoteList != null) {
				final JSONArray array = new JSONArray();
				for (String footnote : footnoteList) array.put(footnote);
				jsonObject.putOpt(Params.FOOTNOTES, array);
			} else {
				jsonObject.remove(Params.FOOTNOTES);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getParentId() {
		return parentId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getIcon() {
		return name;
	}

	@Override
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Override
	public String getTitle() {
		// Required fields get a trailing "*" on title and placeholder. A null title stays
		// null.
		if (title == null) return null;
		return isRequired ? title + "*" : title;
	}

	@Override
	public String getInputType() {
		return inputType;
	}

	@Override
	public String getPlaceholder() {
		if (placeholder == null) return null;
		return isRequired ? placeholder + "*" : placeholder;
	}

	@Override
	public String getUnit() {
		return unit;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public List<? extends IValidator> getValidationList() {
		return validationList;
	}

	@Override
	public List<? extends FieldValue> getValueList() {
		return valueList;
	}

	@Override
	public List<String> getFootnoteList() {
		return footnoteList;
	}

	/**
	 * Round-trips the other field through its toJSON and this load without a name format, so this
	 * field takes the other's name and settings. isRequired stays as it was, and so do any choices
	 * or footnotes absent from that JSON.
	 */
	@Override
	public void setParamsFromAttribute(IFieldParams params) {
		load(params.toJSON(), null);
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public boolean isShowClear() {
		return showClear;
	}

	public boolean isFirstInteraction() {
		return firstInteraction;
	}

	public FieldParams setFirstInteraction(boolean firstInteraction) {
		this.firstInteraction = firstInteraction;
		return this;
	}

	protected void setName(String name) {
		this.name = name;
	}

	protected void setTitle(final String title) {
		this.title = title;
	}

	protected void setInputType(final String inputType) {
		this.inputType = inputType;
	}

	@Override
	public List<FieldChoice> getChoices() {
		return choices;
	}

	public OptionalInput getOptionalInput() {
		return optionalInput;
	}

	public List<AttributeFieldParams> getFields() {
		return fields;
	}

	/**
	 * Tries the title, then the placeholder, then an empty string, and appends the unit when
	 * asked. A required title "Area" with unit "m²" gives "Area*, m²".
	 */
	public String getLabel(boolean includeUnit) {
		String label = getTitle();
		if (label == null) label = getPlaceholder();
		if (label == null) label = "";

		return includeUnit && getUnit() != null
				? label + ", " + getUnit()
				: label;
	}

	private static class Params {
		static final String ID = "id";
		static final String PARENT_ID = "parent_id";
		static final String NAME = "name";
		static final String DATA_TYPE = "data_type";
		static final String INPUT_TYPE = "input_type";
		static final String HINT = "hint";
		static final String PLACEHOLDER = "placeholder";
		static final String VALUES = "values";
		static final String POSSIBLE_VALUES = "possible_values";
		static final String POPULAR_VALUES = "popular_values";
		static final String TITLE = "title";
		static final String LABEL = "label";
		static final String VALUE = "value";
		static final String UNIT = "unit";
		static final String IMAGE = "image";
		static final String VALIDATION = "validation";
		static final String READ_ONLY = "read_only";
		static final String SHOW_CLEAR = "show_clear";
		static final String FIRST_INTERACTION = "first_interaction";
		static final String FOOTNOTES = "footnotes";
		static final String FIELDS = "fields";
		static final String CHOICES = "choices";
		static final String OPTIONAL_INPUT = "optional_input";
	}
}
