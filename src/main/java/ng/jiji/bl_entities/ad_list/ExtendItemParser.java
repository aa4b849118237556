/*
 * Converts between JSON and SearchExtendInfo for items tagged EXTEND_INFO. It reads the text,
 * ext_url, found and confirm_needed keys, and writes the same keys back along with list_type. A
 * constructor flag supplies the confirmation default when the JSON gives none.
 */
package ng.jiji.bl_entities.ad_list;

import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class ExtendItemParser implements IItemStream<SearchExtendInfo> {

    private final boolean confirmToExtend;


    public ExtendItemParser(boolean confirmToExtend){
        this.confirmToExtend = confirmToExtend;
    }

    @Override
    public SearchExtendInfo parseItem(JSONObject json) {

        if(json == null) return null;

        String title = JSON.optString(json, "text");
        String url = JSON.optString(json, "ext_url");
        // optInt yields 0 when found is absent or not numeric.
        int noOfAds = json.optInt("found");
        // A missing or explicit null confirm_needed takes the constructor default; a present value
        // that is not a boolean falls back to false.
        boolean confirmNeeded = json.isNull("confirm_needed")?confirmToExtend:json.optBoolean("confirm_needed", false);
        return new SearchExtendInfo(title, url, noOfAds, confirmNeeded);
    }

    @Override
    public boolean shouldJsonify(Object item) {
        return item instanceof SearchExtendInfo;
    }

    @Override
    public JSONObject jsonify(Object item) {
        // The cast throws ClassCastException for anything but a SearchExtendInfo, so this pairs
        // with shouldJsonify.
        SearchExtendInfo extendItem = (SearchExtendInfo) item;
        JSONObject json = new JSONObject();
        try{
            // Writing list_type lets SearchItemsParser route this JSON back to a parser registered
            // under EXTEND_INFO when it is read again.
            json.putOpt("list_type", getItemType());
            json.put("text", extendItem.getTitle());
            json.put("ext_url", extendItem.getExtendUrl());
            json.put("found", extendItem.getExtendAdsCount());
            json.put("confirm_needed", extendItem.isConfirmNeededToExtend());
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return json;
    }

    @Override
    public String getItemType() {
        return "EXTEND_INFO";
    }

}
