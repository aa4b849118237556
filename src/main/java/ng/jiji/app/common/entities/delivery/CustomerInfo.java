/*
 * Customer id, name and avatar URL read from order JSON and written back under the same keys, with
 * a separate try for each key.
 */
package ng.jiji.app.common.entities.delivery;

import ng.jiji.utils.interfaces.IJSONSerializableItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfo implements IJSONSerializableItem {

    private static final class Param {
        static final String ID = "id";
        static final String NAME = "name";
        static final String AVATAR_URL = "avatar_url";
    }

    public final int id;
    public final String name;
    public final String avatarUrl;

    CustomerInfo(JSONObject source) throws JSONException {
        // The id is required, and a missing id throws JSONException. The name falls back to an
        // empty string, and the avatar URL is read with no explicit default.
        id = source.getInt(Param.ID);
        name = JSON.optString(source, Param.NAME, "");
        avatarUrl = JSON.optString(source, Param.AVATAR_URL);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put(Param.ID, id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.NAME, name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A null avatarUrl makes JSONObject.put remove the key instead of storing it, so the
            // key is left out.
            json.put(Param.AVATAR_URL, avatarUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

}
