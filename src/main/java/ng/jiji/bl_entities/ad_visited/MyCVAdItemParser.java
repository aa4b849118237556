/*
 * Reads and writes MyCVAdItem JSON. The common ad fields are delegated to an AdItemParser for the
 * given type, and this class handles only the can_apply key.
 */
package ng.jiji.bl_entities.ad_visited;

import ng.jiji.bl_entities.ad.AdItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemSerializer;

import org.json.JSONObject;

public class MyCVAdItemParser
    implements IItemParser<MyCVAdItem>, IItemSerializer<MyCVAdItem> {

    public static class Param {
        static final String CAN_APPLY = "can_apply";
    }

    private final AdItemParser adItemParser;

    public MyCVAdItemParser(String itemType) {
        adItemParser = new AdItemParser(itemType);
    }

    @Override
    public MyCVAdItem parseItem(JSONObject json) {
        MyCVAdItem item = new MyCVAdItem();
        adItemParser.parseItem(json, item);

        // A missing or unparsable can_apply counts as true, the opposite of the usual org.json
        // default of false.
        item.canApply = json.optBoolean(Param.CAN_APPLY, true);

        return item;
    }

    @Override
    public boolean shouldJsonify(Object item) {
        return adItemParser.shouldJsonify(item);
    }

    @Override
    public JSONObject jsonify(Object item) {
        JSONObject json = adItemParser.jsonify(item);

        // A null base result is returned as is, and can_apply is written only for a MyCVAdItem.
        if (json != null && item instanceof MyCVAdItem) {
            MyCVAdItem myCVAdItem = (MyCVAdItem) item;

            try {
                json.putOpt(Param.CAN_APPLY, myCVAdItem.canApply);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }
}
