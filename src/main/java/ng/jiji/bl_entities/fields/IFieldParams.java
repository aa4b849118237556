/*
 * Contract for a form field description, with defaults for the extendable, clear-button and
 * choices parts.
 */
package ng.jiji.bl_entities.fields;

import java.util.List;

import org.json.JSONObject;

public interface IFieldParams {
	int getId();

	default int getExtendableParentId() {
		return 0;
	}

	default String getParentSlug() {
		return null;
	}

	String getTitle();

	String getName();

	String getIcon();

	String getPlaceholder();

	String getDataType();

	String getInputType();

	default boolean isExtendable() {
		// A switch on a null string throws NullPointerException, so getInputType must not return
		// null here.
		switch (getInputType()) {
			case "single_select_extend":
			case "input_extend":
				return true;
			default:
				return false;
		}
	}

	List<? extends IValidator> getValidationList();

	List<? extends IFieldValue> getValueList();

	int getParentId();

	void setId(int id);

	String getUnit();

	default boolean isShowClear() {
		return false;
	}

	boolean isReadOnly();

	List<String> getFootnoteList();

	default List<FieldChoice> getChoices() {
		return null;
	}

	String getUrl();

	void setParamsFromAttribute(IFieldParams iFieldParams);

	JSONObject toJSON();

	/**
	 * The shown implementations apply name as a String.format pattern to the current name.
	 */
	IFieldParams cloneWithName(String name);
}
