/*
 * Holds one sticker group: a name, an optional SVG sprite URL and the sticker ids drawn from that
 * sprite. A nested parser reads and writes a group as JSON under the keys group, url and ids. A
 * group with no URL is read from a bundled asset named after the group instead of being
 * downloaded.
 */
package ng.jiji.app.ui.chat.stickers;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.interfaces.IJSONConverter;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerGroup {

    private final String name, svgUrl;
    private final List<String> stickerIds;

    public StickerGroup(String name, String svgUrl, List<String> stickerIds) {
        this.name = name;
        this.svgUrl = svgUrl;
        this.stickerIds = stickerIds;
    }

    public String getName() {
        return name;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    /**
     * A null URL marks a bundled group, and StickerLoader then loads getAssetName() rather than
     * downloading.
     */
    public boolean isAsset() {
        return svgUrl == null;
    }

    /**
     * For example, a group named people maps to the asset people.svg.
     */
    public String getAssetName() {
        return name + ".svg";
    }

    public List<String> getStickerIds() {
        return stickerIds;
    }

    public static class Parser implements IJSONConverter<StickerGroup> {
        @Override
        public StickerGroup parse(JSONObject json) {
            String name = JSON.optString(json, "group");
            String url = JSON.optString(json, "url");
            List<String> stickers = new ArrayList<>();
            JSONArray jsonIds = json.optJSONArray("ids");
            for (int i = 0; i < jsonIds.length(); i++) {
                stickers.add(jsonIds.optString(i));
            }
            return new StickerGroup(name, url, stickers);
        }

        @Override
        public JSONObject toJSON(StickerGroup group) {
            JSONObject json = new JSONObject();
            try {
                // putOpt skips null values, so a bundled group is written without a url key.
                json.putOpt("group", group.getName());
                json.putOpt("url", group.getSvgUrl());
                JSONArray jsonIds = new JSONArray();
                for (String id : group.getStickerIds()) {
                    jsonIds.put(id);
                }
                json.put("ids", jsonIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }
    }
}
