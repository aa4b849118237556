/*
 * Contract for driving a form field: loading and clearing values, validating, showing errors,
 * tracking State and writing the value into a JSON object.
 */
package ng.jiji.app.views.form;

import android.view.View;

import org.json.JSONObject;

@Deprecated
public interface FieldView {

    void setListener(OnAttrValueChangedListener l);

    State validateField(boolean click);

    void setErrorText(String msg);

    void saveToJSON(JSONObject root);

    void initValue(Object o);

    void clear();

    BaseAttribute getAttr();

    State getState();

    void setState(State s);

    void setOnClickListener(View.OnClickListener l);
}
