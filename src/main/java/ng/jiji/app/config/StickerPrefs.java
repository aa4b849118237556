/*
 * Caches sticker groups in the "stickers" preferences as one JSON array string, converting each
 * group with StickerGroup.Parser, and records the time of every save.
 */
package ng.jiji.app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.ui.chat.stickers.StickerGroup;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class StickerPrefs extends BasePrefs {
    public StickerPrefs(Context c) {
        super("stickers");
    }

    public List<StickerGroup> getStickerGroups() {
        JSONArray groups = getJSONArray("groups");
        // Null is passed on to the caller unchanged, and array entries that are not JSON objects
        // are skipped.
        if (groups == null) return null;
        final StickerGroup.Parser g = new StickerGroup.Parser();
        final List<StickerGroup> list = new ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject o = groups.optJSONObject(i);
            if (o != null) list.add(g.parse(o));
        }
        return list;
    }

    public void saveStickerGroups(final List<StickerGroup> groups) {
        // A null or empty list removes the stored groups but still updates the timestamp, so
        // getUpdateTime reflects the last save even when it stored nothing.
        if (groups == null || groups.isEmpty()) {
            edit()
                .remove("groups")
                .putLong("update_time", System.currentTimeMillis())
                .apply();
        } else {
            JSONArray items = new JSONArray();
            final StickerGroup.Parser g = new StickerGroup.Parser();
            for (StickerGroup group : groups) {
                items.put(g.toJSON(group));
            }
            edit()
                .putString("groups", items.toString())
                .putLong("update_time", System.currentTimeMillis())
                .apply();
        }
    }

    public long getUpdateTime() {
        // Returns 0 if nothing has ever been saved.
        return getLong("update_time", 0);
    }

}
