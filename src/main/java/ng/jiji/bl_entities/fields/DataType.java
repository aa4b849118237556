/*
 * String constants for the data types a field can carry, as read from and written to the data_type
 * key.
 */
package ng.jiji.bl_entities.fields;

public final class DataType {
	public static final String INT = "int";
	public static final String INTEGER = "integer";
	public static final String REAL = "real";
	public static final String DOUBLE = "double";
	public static final String FLOAT = "float";
	public static final String BOOL = "bool";
	public static final String BOOLEAN = "boolean";
	public static final String STR = "str";
	public static final String PHONE = "str_phone";
	public static final String EMAIL = "str_email";
	public static final String OTHER = "other";
	/**
	 * FieldParams.load uses this when a node has no data_type key.
	 */
	public static final String UNKNOWN = "unknown";
	public static final String DATE_TIME = "date_time";
	public static final String GEO_COORDINATES = "geo_coordinates";
	public static final String INPUT_EDIT_STR = "input_edit_str";
	public static final String INT_RANGE = "int_range";
}
