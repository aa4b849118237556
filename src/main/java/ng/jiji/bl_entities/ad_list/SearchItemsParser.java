/*
 * Parses and serializes a mixed list in which each JSON object's list_type picks a registered
 * parser, and anything unmatched falls to the ad parser. Serialization asks the ad parser first,
 * then the others in HashMap order, and uses the first one whose shouldJsonify accepts the item.
 */
package ng.jiji.bl_entities.ad_list;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class SearchItemsParser implements IItemStream<IListItem> {

    private final IItemStream<? extends IListItem> adItemParser;

    private final Map<String, IItemStream<? extends IListItem>> itemParsers;

    @SafeVarargs
    public SearchItemsParser(IItemStream<? extends IListItem> adItemParser, IItemStream<? extends IListItem>... parsers){
        this.adItemParser = adItemParser;

        itemParsers = new HashMap<>();
        for(IItemStream<? extends IListItem> parser : parsers){
            // Parsers with a null type are never registered; if two parsers share a type, only the
            // later one is kept.
            if(parser.getItemType()!=null)
                itemParsers.put(parser.getItemType(), parser);
        }
    }

    @Override
    public IListItem parseItem(JSONObject json) {

        if(json == null) return null;

        String jsonItemType = JSON.optString(json,"list_type");

        if(jsonItemType!=null){
            IItemStream<? extends IListItem> itemParser = itemParsers.get(jsonItemType);
            if(itemParser!=null)
                return itemParser.parseItem(json);
        }


        // Reached when list_type is absent or names no registered parser, for example EXTEND_INFO
        // when no ExtendItemParser was passed in.
        return adItemParser.parseItem(json);
    }

    @Override
    public boolean shouldJsonify(Object item) {
        if(adItemParser.shouldJsonify(item)) return true;

        for(IItemStream<? extends IListItem> parser : itemParsers.values()){
            if(parser.shouldJsonify(item)) return true;
        }

        return false;
    }

    @Override
    public JSONObject jsonify(Object item) {
        if(adItemParser.shouldJsonify(item)) return adItemParser.jsonify(item);

        for(IItemStream<? extends IListItem> parser : itemParsers.values()){
            if(parser.shouldJsonify(item)) return parser.jsonify(item);
        }

        // Null when no parser claims the item.
        return null;
    }
}
