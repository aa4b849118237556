/*
 * Item that can write itself to a JSONObject and redeclares hashCode as part of its contract.
 */
package ng.jiji.utils.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJSONSerializableItem {
    JSONObject toJSON() throws JSONException;
    int hashCode();
}
