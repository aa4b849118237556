/*
 * Reads the "status" field of an API reply into a single success flag that subclasses extend
 * through load.
 */
package ng.jiji.bl_entities.response;

import ng.jiji.utils.json.IJSONLoadable;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class BaseApiResponse implements IJSONLoadable {

    private boolean isStatusOk;

    /**
     * load runs inside the constructor, so a subclass override executes before that subclass's
     * field initializers.
     */
    public BaseApiResponse(JSONObject raw) {
        isStatusOk = false;
        load(raw);
    }

    public BaseApiResponse() {
        isStatusOk = true;
    }

    public boolean isStatusOk() {
        return isStatusOk;
    }


    @Override
    public void load(JSONObject json) {
        // Null JSON gives false, a missing "status" defaults to "ok" and gives true, and any other
        // value, such as "error", gives false.
        isStatusOk = (json!=null
                && "ok".equals(JSON.optString(json, "status", "ok"))
        );
    }
}
