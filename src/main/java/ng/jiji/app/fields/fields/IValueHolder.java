/*
 * Generic getter and setter pair for a field's typed value.
 */
package ng.jiji.app.fields.fields;

public interface IValueHolder<ValueType> {

	ValueType getValue();

	void setValue(ValueType value);
}
