/*
 * Callback that receives the field whose value just changed.
 */
package ng.jiji.app.views.form;

@Deprecated
public interface OnAttrValueChangedListener {
    void valueChanged(FieldView field);
}
