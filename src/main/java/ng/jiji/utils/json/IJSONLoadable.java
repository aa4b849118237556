package ng.jiji.utils.json;

import org.json.JSONObject;

/**
 * Fills an existing object from JSON instead of building a new one.
 */
public interface IJSONLoadable {
    void load(JSONObject data);
}
