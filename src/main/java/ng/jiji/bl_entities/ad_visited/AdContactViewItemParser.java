/*
 * Reads and writes AdContactViewItem JSON. The shared ad fields are delegated to an AdItemParser
 * built with the given item type, and this class handles the three cv_user keys itself. Whether an
 * object gets serialized is left entirely to that AdItemParser.
 */
package ng.jiji.bl_entities.ad_visited;

import ng.jiji.bl_entities.ad.AdItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemSerializer;

import org.json.JSONObject;

public class AdContactViewItemParser
    implements IItemParser<AdContactViewItem>, IItemSerializer<AdContactViewItem> {

    public static class Param {
        static final String CV_USER_AVATAR_URL = "cv_user_avatar_url";
        static final String CV_USER_ID = "cv_user_id";
        static final String CV_USER_NAME = "cv_user_name";
    }

    private final AdItemParser adItemParser;

    public AdContactViewItemParser(String itemType) {
        adItemParser = new AdItemParser(itemType);
    }

    @Override
    public AdContactViewItem parseItem(JSONObject json) {
        AdContactViewItem item = new AdContactViewItem();
        // The base parser receives this instance to populate before the cv_user keys are read.
        adItemParser.parseItem(json, item);

        // Absent keys give 0 for the id and an empty string for the name and avatar, following
        // org.json optInt and optString.
        item.cvUserId = json.optInt(Param.CV_USER_ID);
        item.cvUserName = json.optString(Param.CV_USER_NAME);
        item.cvUserAvatarUrl = json.optString(Param.CV_USER_AVATAR_URL);
        return item;
    }

    @Override
    public boolean shouldJsonify(Object item) {
        return adItemParser.shouldJsonify(item);
    }

    @Override
    public JSONObject jsonify(Object item) {
        JSONObject json = adItemParser.jsonify(item);

        // Extra keys are added only for an AdContactViewItem; other items come back with just the
        // base parser's output.
        if (item instanceof AdContactViewItem) {
            AdContactViewItem contactViewAdItem = (AdContactViewItem) item;

            try {
                json.putOpt(Param.CV_USER_ID, contactViewAdItem.cvUserId);
                json.putOpt(Param.CV_USER_NAME, contactViewAdItem.cvUserName);
                json.putOpt(Param.CV_USER_AVATAR_URL, contactViewAdItem.cvUserAvatarUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }
}
