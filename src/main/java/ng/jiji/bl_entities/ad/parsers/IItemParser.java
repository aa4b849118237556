/*
 * Builds one item of the given type from a JSON object.
 */
package ng.jiji.bl_entities.ad.parsers;

import org.json.JSONObject;

public interface IItemParser<Item> {
    Item parseItem(JSONObject json);
}
