/*
 * Holds one form attribute read from a JSON object: id, name, a title used as both hint and label,
 * an optional unit, a data type and a list of validators. The constructor reads each key in its
 * own try, so a missing or malformed key keeps that field's default while the other keys still
 * load. Validators come from the "validation" object, one per key, and isRequired looks among them
 * for a Required instance.
 */
package ng.jiji.app.views.form;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

@Deprecated
public class BaseAttribute {

    public enum DataType { INT, STR, BOOL, FLOAT, DATE, GROUP }

    /**
     * Stays -1 when the JSON is null or has no usable "id".
     */
    public int attrId = -1;
    public DataType dataType = DataType.STR;
    String attrName = "", attrLabel = "", attrHint = "", attrUnit = null;
    List<Validator> validation;

    /**
     * A null object keeps the defaults: id -1, STR type, empty name, hint and label, and a null
     * unit.
     */
    BaseAttribute(JSONObject js) {
        if (js == null) return;

        try { attrId = js.getInt("id"); } catch (Exception e) { e.printStackTrace(); }
        try { attrName = js.getString("name"); } catch (Exception e) { e.printStackTrace(); }
        try { attrHint = js.getString("title"); } catch (Exception e) { e.printStackTrace(); }
        attrLabel = attrHint;

        attrUnit = JSON.optString(js, "unit");

        try {
            // A "data_type" that is not listed, or is missing, falls back to STR, through either
            // the default case or the catch.
            switch (js.getString("data_type")) {
                case "int": dataType = DataType.INT; break;
                case "str": dataType = DataType.STR; break;
                case "real": dataType = DataType.FLOAT; break;

                case "date": dataType = DataType.DATE; break;
                case "other": dataType = DataType.GROUP; break;

                case "bool": case "boolean":
                    dataType = DataType.BOOL;
                    break;

                case "float": case "double":
                    dataType = DataType.FLOAT;
                    break;

                default: dataType = DataType.STR;
            }
        }
        catch (Exception ignore) {
            dataType = DataType.STR;
        }

        // Each key of the validation object names a validator, and its value must be an array; a
        // key that throws or yields null is skipped without dropping the others.
        if (!js.isNull("validation")) try {
            JSONObject vals = js.getJSONObject("validation");
            Iterator<String> iter = vals.keys();
            while (iter.hasNext()) {
                String name = iter.next();
                try {
                    Validator v = Validator.initWith(name, vals.getJSONArray(name));
                    if (v != null) addValidator(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the last existing validator of the same class, if there is one, and then appends, so
     * a repeated key replaces the earlier one instead of stacking; the list is created on first
     * use.
     */
    private void addValidator(Validator v) {
        if (validation != null) {
            for (int i = validation.size() - 1; i >= 0; --i) {
                if (v.getClass().equals(validation.get(i).getClass())) {
                    validation.remove(i);
                    break;
                }
            }
            validation.add(v);
        }
        else {
            validation = new ArrayList<>();
            validation.add(v);
        }
    }


    public boolean isRequired() {
        if (validation == null) {
            return false;
        }
        for (Validator v : validation) {
            if (v instanceof Validator.Required) return true;
        }
        return false;
    }

}
