/*
 * Tests whether an object should be serialized, then converts it to JSON.
 */
package ng.jiji.bl_entities.ad.parsers;

import org.json.JSONObject;

public interface IItemSerializer<Item> {
    boolean shouldJsonify(Object object);

    JSONObject jsonify(Object object);
}
