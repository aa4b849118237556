/*
 * Extends AttributeFieldParams with an address attribute name and a second JSON key for the
 * default value. It loads, serializes and clones like its parent, with these two added on top.
 */
package ng.jiji.bl_entities.fields;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class DynamicFormAttribute extends AttributeFieldParams {
	/**
	 * This field has no initializer because load sets it from inside the base constructor.
	 */
	private String addressFieldName;

	public DynamicFormAttribute(JSONObject node) {
		super(node);
	}

	public DynamicFormAttribute(DynamicFormAttribute params, String fieldNameFormat) {
		super(params, fieldNameFormat);
		this.defaultValue = params.defaultValue;
		addressFieldName = params.addressFieldName;
	}

	@Override
	protected void load(JSONObject node, String fieldNameFormat) {
		super.load(node, fieldNameFormat);
		addressFieldName = JSON.optString(node, Params.ADDRESS_FIELD_NAME);
		// The parent's "default" key wins. "default_value" is used only when that leaves null, and
		// toJSON writes the value back under "default".
		if (defaultValue == null && node.has(Params.DEFAULT)) {
			try {
				defaultValue = node.optString(Params.DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public JSONObject toJSON() {
		final JSONObject jsonObject = super.toJSON();

		if (addressFieldName != null) {
			try {
				jsonObject.putOpt(Params.ADDRESS_FIELD_NAME, addressFieldName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}

	@Override
	public IFieldParams cloneWithName(String newName) {
		// Cloning through this class keeps the subclass type and its address name.
		return new DynamicFormAttribute(this, newName);
	}

	public String getAddressFieldName() {
		return addressFieldName;
	}


	private static class Params extends AttributeFieldParams.Params {
		private static final String DEFAULT = "default_value";
		private static final String ADDRESS_FIELD_NAME = "address_attr_name";
	}
}
