/*
 * A generic callback that receives a field's new value of the given type.
 */
package ng.jiji.app.views.fields;

public interface OnValueChangedListener<Type> {

    void onValueChanged(Type value);
}
