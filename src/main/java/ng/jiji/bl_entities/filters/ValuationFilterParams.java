/*
 * Describes a valuation filter field, exposed through IFieldParams. The nested Converter parses it
 * from JSON and toJSON writes it back. The constructor is private, so instances come only from
 * Converter.parse, and after parsing only setId changes state. Besides scalar attributes it holds
 * an optional min/max range taken from "filter_data", a list of field values and a list of
 * validators. Several interface methods return fixed null or false instead of stored data.
 */
package ng.jiji.bl_entities.filters;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.IFilterRange;
import ng.jiji.bl_entities.fields.IValidator;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.interfaces.IJSONConverter;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValuationFilterParams implements IFieldParams {

	private int attrId;
	/**
	 * Filled from the "title" key, while attrSlug comes from "name"; see Param.
	 */
	private String attrName;
	private int attrParentId;
	private String attrParentName;
	private String attrSlug;
	private String attrType;
	private String filterName;
	private String filterPlaceholder;
	private String filterType;

	private boolean forHeader;
	private Object value;
	private String visualType;

	private JSONObject filterData;
	private IFilterRange min;
	private IFilterRange max;
	private List<FieldValue> values;
	private List<ValidatorNew> validationList;

	private ValuationFilterParams() {
	}

	@Override
	public String getTitle() {
		return attrName;
	}

	@Override
	public String getPlaceholder() {
		return filterPlaceholder;
	}

	@Override
	public String getInputType() {
		return visualType;
	}

	@Override
	public String getDataType() {
		return filterType;
	}

	@Override
	public String getName() {
		return filterName;
	}

	/**
	 * The icon is reported as the filter name; there is no separate icon field.
	 */
	@Override
	public String getIcon() {
		return filterName;
	}

	@Override
	public int getId() {
		return attrId;
	}

	@Override
	public void setId(int id) {
		this.attrId = id;
	}

	@Override
	public int getParentId() {
		return attrParentId;
	}

	@Override
	public List<? extends IValidator> getValidationList() {
		return validationList;
	}

	@Override
	public List<? extends IFieldValue> getValueList() {
		return values;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Null when filter_data or its min or max object is missing.
	 */
	public IFilterRange getMin() { return min; };
	public IFilterRange getMax() { return max; };

	public boolean isForHeader() {
		return forHeader;
	}

	@Override
	public IFieldParams cloneWithName(String newName) {
		return this;
	}

	@Override
	public List<String> getFootnoteList() {
		return null;
	}

	@Override
	public void setParamsFromAttribute(IFieldParams attribute) {

	}

	@Override
	public String getUnit() {
		return null;
	}

	@Override
	public String getUrl() {
		return null;
	}


	@Override
	public boolean isReadOnly() {
		return false;
	}


	/**
	 * Shorthand for Converter.parse; jsonObject must not be null, since parse calls opt methods on
	 * it directly.
	 */
	public static ValuationFilterParams fromJSON(JSONObject jsonObject) {
		return new Converter().parse(jsonObject);
	}

	@Override
	public JSONObject toJSON() {
		return new Converter().toJSON(this);
	}

	public static class Converter implements IJSONConverter<ValuationFilterParams> {

		@Override
		public ValuationFilterParams parse(JSONObject jsonObject) {
			final ValuationFilterParams p = new ValuationFilterParams();
			// Missing keys fall back to defaults: attr_id to 0, attr_parent_id to -1 (which toJSON
			// omits again) and for_header to false.
			p.attrId = jsonObject.optInt(Param.ATTR_ID);
			p.attrName = JSON.optString(jsonObject, Param.TITLE);
			p.attrParentId = jsonObject.optInt(Param.ATTR_PARENT_ID, -1);
			p.attrParentName = JSON.optString(jsonObject, Param.ATTR_PARENT_NAME);
			p.attrSlug = JSON.optString(jsonObject, Param.ATTR_NAME);
			p.attrType = JSON.optString(jsonObject, Param.ATTR_TYPE);
			p.filterName = JSON.optString(jsonObject, Param.FILTER_NAME);
			p.filterPlaceholder = JSON.optString(jsonObject, Param.FILTER_PLACEHOLDER);
			p.filterType = JSON.optString(jsonObject, Param.DATA_TYPE);
			p.forHeader = jsonObject.optBoolean(Param.FOR_HEADER, false);
			// Keeps whatever raw JSON value was present (string, number, object or array), or null
			// when absent.
			p.value = jsonObject.opt(Param.VALUE);
			p.visualType = JSON.optString(jsonObject, Param.INPUT_TYPE);
			p.filterData = jsonObject.optJSONObject(Param.FILTER_DATA);
			if (p.filterData != null) {
				// Min and max are parsed independently, so one may be set without the other; a
				// missing "default" becomes 0 via optInt and widens to the long in FilterRange.
				JSONObject jsonMin = p.filterData.optJSONObject(Param.FILTER_DATA_MIN);
				if (jsonMin != null) {
					p.min = new FilterRange(
							JSON.optString(jsonMin, Param.FILTER_DATA_FIELD_NAME),
							jsonMin.optInt(Param.FILTER_DATA_FIELD_DEFAULT));
				}
				JSONObject jsonMax = p.filterData.optJSONObject(Param.FILTER_DATA_MAX);
				if (jsonMax != null) {
					p.max = new FilterRange(
							JSON.optString(jsonMax, Param.FILTER_DATA_FIELD_NAME),
							jsonMax.optInt(Param.FILTER_DATA_FIELD_DEFAULT));
				}
			}
			// A missing "values" array leaves the list null, while an empty array gives an empty
			// list, so callers can tell the two apart.
			JSONArray jsonArrayValues = jsonObject.optJSONArray(Param.VALUES);
			if (jsonArrayValues == null) {
				p.values = null;
			} else {
				p.values = new ArrayList<>();
				for (int i = 0; i < jsonArrayValues.length(); i++) {
					// Values are numbered from 1 in array order, e.g. the third entry gets 3; a
					// non-object entry reaches FieldValue as null from optJSONObject.
					p.values.add(new FieldValue(jsonArrayValues.optJSONObject(i), i + 1));
				}
			}

			JSONArray jsonArrayValidations = jsonObject.optJSONArray(Param.VALIDATION);
			if (jsonArrayValidations == null) {
				p.validationList = null;
			} else {
				List<ValidatorNew> list = new ArrayList<>();
				// Each validator is parsed on its own: one that throws or parses to null is
				// skipped and the rest are kept. A present array therefore always yields a
				// non-null list, possibly shorter than the array.
				for (int i = 0; i < jsonArrayValidations.length(); i++) {
					try {
						final ValidatorNew item = ValidatorNew.parse(jsonArrayValidations.getJSONObject(i));

						if (item != null)
							list.add(item);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				p.validationList = list;
			}
			return p;
		}

		@Override
		public JSONObject toJSON(ValuationFilterParams filter) {
			JSONObject jsonObject = new JSONObject();
			// Any exception is printed, and the partly built object is still returned.
			try {
				jsonObject.put(Param.ATTR_ID, filter.attrId);
				// putOpt skips null values, so fields that were missing when parsed are also
				// missing from the output.
				jsonObject.putOpt(Param.TITLE, filter.attrName);
				jsonObject.putOpt(Param.FILTER_NAME, filter.filterName);
				// Only positive parent ids are written, so the parse default of -1 is dropped, and
				// reading the result back restores -1.
				if (filter.attrParentId > 0) {
					jsonObject.put(Param.ATTR_PARENT_ID, filter.attrParentId);
				}
				if (filter.attrParentName != null) {
					jsonObject.put(Param.ATTR_PARENT_NAME, filter.attrParentName);
				}
				jsonObject.putOpt(Param.ATTR_NAME, filter.attrSlug);
				jsonObject.putOpt(Param.ATTR_TYPE, filter.attrType);
				jsonObject.putOpt(Param.FILTER_NAME, filter.filterName);
				jsonObject.putOpt(Param.FILTER_PLACEHOLDER, filter.filterPlaceholder);
				jsonObject.putOpt(Param.DATA_TYPE, filter.filterType);
				jsonObject.put(Param.FOR_HEADER, filter.forHeader);
				jsonObject.putOpt(Param.VALUE, filter.value);
				jsonObject.putOpt(Param.INPUT_TYPE, filter.visualType);
				// Min and max are not written separately; the next parse rebuilds them from this
				// filter_data object.
				jsonObject.putOpt(Param.FILTER_DATA, filter.filterData);
				if (filter.values != null) {
					JSONArray array = new JSONArray();
					for (FieldValue value : filter.values) {
						array.put(value.toJSON());
					}
					jsonObject.put(Param.VALUES, array);
				}
				if (filter.validationList != null) {
					JSONArray array = new JSONArray();
					for (ValidatorNew validatorNew : filter.validationList) {
						array.put(validatorNew.toJSON());
					}
					jsonObject.putOpt(Param.VALIDATION, array);
				} else {
					jsonObject.remove(Param.VALIDATION);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		/**
		 * Keys shared by parse and toJSON. ATTR_NAME is "name" and holds the slug, while TITLE
		 * holds the value getTitle returns.
		 */
		private static class Param {
			static final String ATTR_ID = "attr_id";
			static final String ATTR_PARENT_ID = "attr_parent_id";
			static final String ATTR_PARENT_NAME = "attr_parent_name";
			static final String ATTR_NAME = "name";
			static final String ATTR_TYPE = "attr_type";
			static final String TITLE = "title";
			static final String FILTER_NAME = "filter_name";
			static final String FILTER_PLACEHOLDER = "filter_placeholder";
			static final String DATA_TYPE = "data_type";
			static final String FOR_HEADER = "for_header";
			static final String INPUT_TYPE = "input_type";
			static final String VALUE = "value";
			static final String VALUES = "values";
			static final String VALIDATION = "validation";
			static final String FILTER_DATA = "filter_data";
			static final String FILTER_DATA_MIN = "min";
			static final String FILTER_DATA_MAX = "max";
			static final String FILTER_DATA_FIELD_NAME = "fieldname";
			static final String FILTER_DATA_FIELD_DEFAULT = "default";
		}
	}
}
