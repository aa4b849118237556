/*
 * Contract for turning lists of JSON objects into items and items back into JSON. The default
 * overloads funnel every parse into the abstract parseList that takes an out list.
 */
package ng.jiji.bl_entities.ad.parsers;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IListParser<Item> {

    IItemParser<? extends Item> getItemParser();
    IItemSerializer<? extends Item> getItemSerializer();

    void parseList(List<? extends JSONObject> arr, /*out*/List<? super Item> list);
    default List<Item> parseList(List<? extends JSONObject> arr) {
        final List<Item> list = new ArrayList<>();
        parseList(arr, list);
        return list;
    }
    /**
     * Any exception is printed, and the out list is returned holding whatever was added before the
     * failure.
     */
    default /*out*/List<? super Item> parseList(JSONArray arr, /*out*/List<? super Item> list) {
        try {
            parseList(JSON.extractArray(arr), list);
        } catch (Exception err) {
            err.printStackTrace();
        }
        return list;
    }
    /**
     * Only JSONException is caught here, and in that case null comes back instead of a list.
     */
    default List<Item> parseList(JSONArray arr) {
        try {
            return parseList(JSON.extractArray(arr));
        } catch (JSONException err) {
            err.printStackTrace();
            return null;
        }
    }

    List<JSONObject> saveList(List<?> list, /*out*/List<JSONObject> arr);
    JSONArray saveList(List<?> list, /*out*/JSONArray json);
}
