/*
 * Applies one item parser or serializer across a list. The Stream keeps element order and drops
 * any element whose conversion gives null.
 */
package ng.jiji.bl_entities.ad.parsers;

import com.annimon.stream.Stream;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListParser<Item> implements IListParser<Item> {

    protected final IItemParser<? extends Item> itemParser;
    protected final IItemSerializer<? extends Item> itemSerializer;

    public ListParser(
        final IItemParser<? extends Item> itemParser,
        final IItemSerializer<? extends Item> itemSerializer
    ) {
        this.itemParser = itemParser;
        this.itemSerializer = itemSerializer;
    }

    @Override
    public void parseList(List<? extends JSONObject> arr, /*out*/List<? super Item> list) {
        Stream.of(arr)
            .map(itemParser::parseItem)
            .withoutNulls()
            .forEach(list::add);
    }

    @Override
    public List<JSONObject> saveList(List<?> list, /*out*/List<JSONObject> arr) {
        Stream.of(list)
            .filter(itemSerializer::shouldJsonify)
            .map(itemSerializer::jsonify)
            .withoutNulls()
            .forEach(arr::add);
        return arr;
    }

    @Override
    public JSONArray saveList(List<?> list, /*out*/JSONArray arr) {
        Stream.of(list)
            .filter(itemSerializer::shouldJsonify)
            .map(itemSerializer::jsonify)
            .withoutNulls()
            .forEach(arr::put);
        return arr;
    }

    @Override
    public IItemParser<? extends Item> getItemParser() {
        return itemParser;
    }

    @Override
    public IItemSerializer<? extends Item> getItemSerializer() {
        return itemSerializer;
    }
}
