/*
 * Describes one attribute field of a form. On top of the FieldParams base it adds a from/to range
 * pair of field names, a multi-field flag, a default value, nested child attributes and an
 * extend-parent id. Instances come from a JSON node, from explicit values, or from a copy that
 * rewrites names through a String.format pattern. JSON loading goes through load, which
 * FieldParams calls from its own constructor. toJSON writes the same keys back, so a node can
 * round-trip, and setParamsFromAttribute relies on that.
 */
package ng.jiji.bl_entities.fields;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttributeFieldParams extends FieldParams implements IRangeAttribute {

	/**
	 * None of these fields has an initializer. load assigns them from inside the FieldParams
	 * constructor, and an initializer would run afterwards and overwrite the loaded value.
	 */
	private String fromFieldName;
	private String toFieldName;
	private boolean multiField;
	private List<IFieldParams> childAttributes;

	public String defaultValue;

	private int extendableParentId;

	/**
	 * Copies every field from params, and the child list is shared, not copied. With a format such
	 * as "a_%s", a range name "min" becomes "a_min", while a null name stays null.
	 */
	public AttributeFieldParams(AttributeFieldParams params, String fieldNameFormat) {
		super(params, fieldNameFormat);
		if (fieldNameFormat != null) {
			fromFieldName = params.fromFieldName == null ? null : String.format(fieldNameFormat, params.fromFieldName);
			toFieldName = params.toFieldName == null ? null : String.format(fieldNameFormat, params.toFieldName);
		} else {
			fromFieldName = params.fromFieldName;
			toFieldName = params.toFieldName;
		}
		multiField = params.multiField;
		defaultValue = params.defaultValue;
		childAttributes = params.childAttributes;
		extendableParentId = params.extendableParentId;
	}

	/**
	 * Range names and defaultValue start null, multiField starts false and extendableParentId
	 * starts 0.
	 */
	public AttributeFieldParams(int id, int parentId, String name, String dataType, String title, String inputType, String placeholder,
						 String unit, List<ValidatorNew> validationList, List<? extends FieldValue> valueList,
						 List<String> footnoteList, List<IFieldParams> childAttributes) {
		super(id, parentId, name, dataType, title, inputType, placeholder, unit, false, validationList, valueList, footnoteList);
		this.childAttributes = childAttributes;
		fromFieldName = null;
		toFieldName = null;
		multiField = false;
		defaultValue = null;
	}

	public AttributeFieldParams(int id, int parentId, String name, String dataType, String title, String inputType, String placeholder,
						 String unit, boolean showClear, List<ValidatorNew> validationList, List<? extends FieldValue> valueList,
						 List<String> footnoteList, List<IFieldParams> childAttributes) {
		super(id, parentId, name, dataType, title, inputType, placeholder, unit, showClear, validationList, valueList, footnoteList);
		this.childAttributes = childAttributes;
		fromFieldName = null;
		toFieldName = null;
		multiField = false;
		defaultValue = null;
	}

	/**
	 * Sets id and parentId to -1 and passes no values, footnotes or child attributes. The
	 * validators become the validation list.
	 */
	public AttributeFieldParams(String publicName, String label, String hint, String unit, String type, String dataType, ValidatorNew... validators) {
		this(-1, -1, publicName, dataType, label, type, hint, unit, Lists.newArrayList(validators), null, null, null);
	}

	public AttributeFieldParams(String publicName, String label, String hint, String type, String dataType, List<ValidatorNew> validationList) {
		this(-1, -1, publicName, dataType, label, type, hint, null, validationList, null, null, null);
	}

	public AttributeFieldParams(JSONObject node, String fieldNameFormat) {
		super(node, fieldNameFormat);
	}

	public AttributeFieldParams(JSONObject node) {
		this(node, null);
	}

	@Override
	protected void load(JSONObject node, String fieldNameFormat) {
		super.load(node, fieldNameFormat);

		// Nodes built from JSON always get a list, empty when there is no "value" array. The value
		// constructors keep whatever list the caller passes.
		childAttributes = new ArrayList<>();

		final JSONArray array = node.optJSONArray(Params.VALUE);
		if (array != null) {
			try {
				for (int i = 0; i < array.length(); i++) {
					// Children are parsed without the name format. getJSONObject throws on an
					// element that is not an object, which ends the loop, and children parsed
					// before it are kept.
					childAttributes.add(new AttributeFieldParams(array.getJSONObject(i)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String name = JSON.optString(node, Params.TO_FIELD_NAME);
		if (name == null) name = null;
		else if (fieldNameFormat != null) name = String.format(fieldNameFormat, name);
		toFieldName = name;

		name = JSON.optString(node, Params.FROM_FIELD_NAME);
		if (name != null) {
			if (fieldNameFormat == null) {
				fromFieldName = name;
			} else {
				fromFieldName = String.format(fieldNameFormat, name);
			}
		} else {
			fromFieldName = null;
		}

		multiField = node.optBoolean(Params.MULTIFIELD, false);
		defaultValue = JSON.optString(node, Params.DEFAULT_VALUE);

		// A missing key gives 0, the same value toJSON leaves out, so a round trip keeps it.
		extendableParentId = node.optInt(Params.EXTENDABLE_PARENT_ID, 0);
	}

	@Override
	public JSONObject toJSON() {
		final JSONObject jsonObject = super.toJSON();

		try {
			JSONArray array = new JSONArray();
			if (childAttributes != null) {
				for (IFieldParams param : childAttributes) {
					array.put(param.toJSON());
				}
			}
			// The "value" array is always written, empty when there are no children. A failure
			// here is printed and does not stop the range keys below.
			jsonObject.put(Params.VALUE, array);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			jsonObject.putOpt(Params.TO_FIELD_NAME, toFieldName);
			jsonObject.putOpt(Params.FROM_FIELD_NAME, fromFieldName);
			jsonObject.put(Params.MULTIFIELD, multiField);
			jsonObject.putOpt(Params.DEFAULT_VALUE, defaultValue);
			if (extendableParentId > 0) {
				jsonObject.put(Params.EXTENDABLE_PARENT_ID, extendableParentId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}


	/**
	 * The base reloads through load, which dispatches to this class's override, so range names,
	 * children and default are refreshed too.
	 */
	@Override
	public void setParamsFromAttribute(IFieldParams params) {
		super.setParamsFromAttribute(params);
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public List<? extends IFieldParams> getChildAttributes() {
		return childAttributes;
	}

	@Override
	public String getToFieldName() {
		return toFieldName;
	}

	@Override
	public String getFromFieldName() {
		return fromFieldName;
	}

	public boolean isMultiField() {
		return multiField;
	}

	@Override
	public IFieldParams cloneWithName(String newName) {
		return new AttributeFieldParams(this, newName);
	}

	public void setExtendableParentId(int extendableParentId) {
		this.extendableParentId = extendableParentId;
	}

	@Override
	public int getExtendableParentId() {
		return extendableParentId;
	}

	static class Params {
		static final String VALUE = "value";
		static final String TO_FIELD_NAME = "to_field_name";
		static final String FROM_FIELD_NAME = "from_field_name";
		static final String MULTIFIELD = "multifield";
		static final String DEFAULT_VALUE = "default";
		private static final String EXTENDABLE_PARENT_ID = "extend_parent_id";
	}
}
