/*
 * Two-way conversion between one object type and a JSONObject.
 */
package ng.jiji.utils.interfaces;

import org.json.JSONObject;

public interface IJSONConverter<ObjectType> {
    ObjectType parse(JSONObject data);
    JSONObject toJSON(ObjectType object);
}
