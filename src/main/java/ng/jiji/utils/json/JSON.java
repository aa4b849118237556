/*
 * Static helpers around org.json: null-aware getters, building small objects and arrays,
 * converting between JSONObject, Android Bundle, Map and URL query text, and factories that wrap
 * JSONObject, JSONArray, Bundle, Map and List in the IMap and IList family. unwrap reverses that
 * wrapping so wrapper objects can be stored back inside org.json containers. Many helpers catch
 * the exception, print it, and either skip the entry or return null, so callers must check for
 * null; extractArray and mapToJSON throw instead.
 */
package ng.jiji.utils.json;

import android.os.Bundle;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ng.jiji.utils.texts.CharEncoding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {

    /**
     * Per-value conversion used by jsonToCustomMap; an exception thrown here drops only that key
     * from the resulting map.
     */
    public interface ValueConverter<ValueType> {
        ValueType convertValue(Object value) throws Exception;
    }

    /**
     * Returns null for a missing key or JSON null; without the isNull check, optString would turn
     * JSONObject.NULL into the text "null".
     */
    public static String optString(JSONObject data, String name) {
        if (data.isNull(name)) return null;
        return data.optString(name, null);
    }

    /**
     * Boxed so a missing key or JSON null gives null instead of optInt's 0; a value that is
     * present but not numeric still gives 0.
     */
    public static Integer optInteger(JSONObject data, String name) {
        if (data.isNull(name)) return null;
        return data.optInt(name);
    }

    public static Long optLong(JSONObject data, String name) {
        if (data.isNull(name)) return null;
        return data.optLong(name);
    }

    /**
     * The default is returned both for a missing key and for an explicit JSON null.
     */
    public static String optString(JSONObject data, String name, String defValue) {
        if (data.isNull(name)) return defValue;
        return data.optString(name, defValue);
    }

    public static JSONArray stringArray(Collection<String> collection) {
        JSONArray arr = new JSONArray();
        if (collection != null) {
            for (String v : collection) {
                arr.put(v);
            }
        }
        return arr;
    }

    public static JSONArray fromIntArray(int[] array) {
        JSONArray arr = new JSONArray();
        if (array != null) {
            for (int v : array) {
                arr.put(v);
            }
        }
        return arr;
    }

    public static JSONArray fromLongArray(long[] array) {
        JSONArray arr = new JSONArray();
        if (array != null) {
            for (long v : array) {
                arr.put(v);
            }
        }
        return arr;
    }

    /**
     * Turns the checked JSONException from put into a null result, so callers check for null
     * instead of catching.
     */
    public static JSONObject obj(String name, long value) {
        try {
            return new JSONObject().put(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads args as alternating name and value, e.g. {"id", 5, "q", "x"} gives {"id":5,"q":"x"}; a
     * trailing unpaired element is ignored because the loop needs i + 1 in range. A non-String
     * name or a null array throws inside the try, so the whole result becomes null.
     */
    public static JSONObject obj(Object[] args) {
        try {
            JSONObject jo = new JSONObject();
            for (int i = 0; i + 1 < args.length; i += 2) {
                String name = (String) args[i];
                Object value = args[i + 1];
                jo.put(name, value);
            }
            return jo;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject obj(String name, String value) {
        try {
            return new JSONObject().put(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject obj(String name, JSONObject value) {
        try {
            return new JSONObject().put(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts the array either as a JSONArray or as a String of JSON array text, which is parsed
     * first; a missing or null key gives an empty list. A value of any other type, or an element
     * that is not an object, throws.
     */
    public static List<JSONObject> extractArray(JSONObject jo, String name) throws JSONException {
        List<JSONObject> l = new ArrayList<>();

        if (jo.isNull(name)) {
            return l;
        }

        Object o = jo.get(name);
        JSONArray arr;
        if (o instanceof String) {
            arr = new JSONArray((String) o);
        } else {
            arr = (JSONArray) o;
        }

        for (int i = 0; i < arr.length(); ++i) {
            JSONObject item = arr.getJSONObject(i);
            l.add(item);
        }

        return l;
    }

    public static List<JSONObject> extractArray(JSONArray arr) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < arr.length(); ++i) {
            JSONObject item = arr.getJSONObject(i);
            l.add(item);
        }
        return l;
    }

    /**
     * Copies the key set into an array sized from length(), in the JSONObject iterator's order; a
     * null object gives null, so jsonToCustomMap and urlEncodeParams throw NullPointerException on
     * null input when they loop over the result.
     */
    public static String[] keys(JSONObject jo) {
        if (jo == null) return null;

        String[] keys = new String[jo.length()];
        int i = 0;
        Iterator<String> iter = jo.keys();
        while (iter.hasNext()) {
            keys[i] = iter.next();
            i++;
        }
        return keys;
    }

    /**
     * Removes in place and returns the same array for chaining.
     */
    public static JSONArray arrayRemoveAt(JSONArray arr, int i) {
        arr.remove(i);
        return arr;
    }

    /**
     * Merges delta's keys into target; with overwrite false, keys already in target keep their
     * value, e.g. target {a:1} and delta {a:2,b:3} give {a:1,b:3}, or {a:2,b:3} with overwrite
     * true. The first failure ends the loop, leaving keys copied before it in place.
     */
    public static void append(JSONObject target, JSONObject delta, boolean overwrite) {
        try {
            Iterator<String> iter = delta.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (overwrite || !target.has(key))
                    target.putOpt(key, delta.opt(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value is stored as the object the Bundle holds; a null value leaves the key absent, and
     * a key whose put fails is skipped while the rest are still copied.
     */
    public static JSONObject bundleToJSON(Bundle b) {
        JSONObject jo = new JSONObject();
        for (String name : b.keySet()) {
            try {
                jo.put(name, b.get(name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jo;
    }

    /**
     * Integers, booleans, doubles, longs and floats keep their type; everything else, including
     * nested objects, arrays and JSONObject.NULL, is stored as its toString text, e.g.
     * {"a":{"b":1}} puts the string {"b":1} under a.
     */
    public static Bundle bundleFromJSON(JSONObject data) {
        Bundle b = new Bundle();
        Iterator<String> iter = data.keys();
        while (iter.hasNext()) {
            String name = iter.next();
            try {
                Object o = data.get(name);
                if (o instanceof Integer) {
                    b.putInt(name, (Integer) o);
                    continue;
                }
                if (o instanceof Boolean) {
                    b.putBoolean(name, (Boolean) o);
                    continue;
                }
                if (o instanceof Double) {
                    b.putDouble(name, (Double) o);
                    continue;
                }
                if (o instanceof Long) {
                    b.putLong(name, (Long) o);
                    continue;
                }
                if (o instanceof Float) {
                    b.putFloat(name, (Float) o);
                    continue;
                }
                b.putString(name, o.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * Removes every key through the keys() iterator, emptying this instance rather than creating a
     * new object, so other references to it see it empty.
     */
    public static void clear(JSONObject jo) {
        Iterator<String> iter = jo.keys();
        while (iter.hasNext()) {
            iter.next();
            iter.remove();
        }
    }

    /**
     * Each element goes through optString, so JSON null becomes "null" and a nested array its JSON
     * text; e.g. [1,"a"] with ", " gives "1, a". An empty array gives an empty string, a null
     * array null.
     */
    public static String join(JSONArray arr, String delimiter) {
        if (arr == null) return null;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length(); ++i) {
            if (i > 0) sb.append(delimiter);
            sb.append(arr.optString(i));
        }
        return sb.toString();
    }

    /**
     * A null list gives null rather than an empty array; each object is added as it is.
     */
    public static JSONArray toArray(List<JSONObject> list) {
        if (list == null) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (JSONObject jo : list) {
            arr.put(jo);
        }
        return arr;
    }

    /**
     * Stops at the first element getInt rejects and returns the ints gathered so far; null or
     * empty input gives an empty list.
     */
    public static List<Integer> jsonArrayToIntegerList(JSONArray jsonArray) {
        List<Integer> list = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getInt(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static IMap wrap(JSONObject jo) {
        return new JSONMapWrapper(jo);
    }

    public static IMap wrap(Map<String, String> data) {
        return new StringMapWrapper(data);
    }

    /**
     * A plain List only gets the read-only interface, while a JSONArray gets a writable IList.
     */
    public static IReadableList wrap(List<?> list) {
        return new ListWrapper(list);
    }

    public static IList wrap(JSONArray arr) {
        return new JSONListWrapper(arr);
    }

    /**
     * Each call returns a new writable map over its own fresh JSONObject.
     */
    public static IMap emptyMap() {
        return new JSONMapWrapper(new JSONObject());
    }

    /**
     * A null collection throws here, unlike fromIntArray and stringArray, which return an empty
     * array for null.
     */
    public static JSONArray jsonify(Collection<? extends Number> items) {
        JSONArray arr = new JSONArray();
        for (Number number : items) {
            arr.put(number);
        }
        return arr;
    }

    /**
     * Converts IMap and IList wrappers back into org.json values so they can be stored inside a
     * JSONObject or JSONArray. JSON-backed wrappers hand back their own backing object, other
     * readable maps and lists (Bundle- or List-backed ones) are copied into new JSON, and anything
     * else passes through unchanged. The concrete classes are tested first; otherwise the general
     * branches would copy a JSON-backed wrapper instead of returning its backing object.
     */
    public static Object unwrap(Object object) {
        if (object instanceof JSONMapWrapper) {
            return ((JSONMapWrapper) object).getAsJSON();
        }
        if (object instanceof JSONListWrapper) {
            return ((JSONListWrapper) object).getAsJSON();
        }
        if (object instanceof IReadableMap) {
            return new JSONMapWrapper((IReadableMap) object).getAsJSON();
        }
        if (object instanceof IReadableList) {
            return new JSONListWrapper((IReadableList) object).getAsJSON();
        }
        return object;
    }

    public static IMap wrap(Bundle b) {
        return new BundleMapWrapper(b);
    }

    /**
     * optString turns a JSON null element into the text "null" rather than null; a null array
     * gives null.
     */
    public static List<String> parseStringList(JSONArray arr) {
        if (arr == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < arr.length(); ++i) {
                list.add(arr.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Elements that cannot be read as int become 0, e.g. [1,"x",2.7] gives {1,0,2}.
     */
    public static int[] parseIntArray(JSONArray arr) {
        if (arr == null) {
            return null;
        }

        int[] list = new int[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            list[i] = arr.optInt(i);
        }
        return list;
    }

    /**
     * Null input and malformed text both give null; the parse error is only printed.
     */
    public static JSONObject optParse(String data) {
        if (data == null) return null;

        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder whose failed puts are printed and skipped, so a chain never throws. build
     * returns the live object, so later puts on the same builder still change what was returned.
     */
    public static class Builder {
        private final JSONObject data;

        public Builder() {
            data = new JSONObject();
        }

        public Builder put(String name, String value) {
            try {
                data.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder put(String name, int value) {
            try {
                data.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder put(String name, long value) {
            try {
                data.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Unlike put, a null name or value is skipped instead of removing the key.
         */
        public Builder putOpt(String name, Object value) {
            try {
                data.putOpt(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public JSONObject build() {
            return data;
        }
    }

    /**
     * Fills a HashMap by passing each value through the converter; a key whose conversion throws
     * is left out, and a null object throws NullPointerException through keys.
     */
    public static <Value> Map<String, Value> jsonToCustomMap(JSONObject object, ValueConverter<Value> converter) {
        Map<String, Value> map = new HashMap<>();
        for (String key : keys(object)) {
            try {
                map.put(key, converter.convertValue(object.get(key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static Map<String, Object> jsonToDefaultMap(JSONObject object) {
        // Values are kept as they are, including JSONObject.NULL and nested JSON objects and
        // arrays.
        return jsonToCustomMap(object, value -> value);
    }

    public static Map<String, String> jsonToMap(JSONObject object) {
        // toString renders nested objects and arrays as JSON text and JSONObject.NULL as "null".
        return jsonToCustomMap(object, Object::toString);
    }

    /**
     * Keys become their toString, so a null key throws NullPointerException; a null value leaves
     * that key out.
     */
    public static JSONObject mapToJSON(Map<?, ?> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry: map.entrySet()) {
            object.put(entry.getKey().toString(), entry.getValue());
        }
        return object;
    }

    /**
     * Builds form-style query text with keys and values URL-encoded, e.g. {"a":1,"q":"x y"} gives
     * a=1&q=x+y in the object's key order; numbers are turned into text by getString.
     */
    public static String urlEncodeParams(JSONObject object) {
        StringBuilder params = new StringBuilder();
        boolean first = true;
        for (String key : keys(object)) {
            if (first) {
                first = false;
            } else {
                params.append("&");
            }

            try {
                params.append(URLEncoder.encode(key, CharEncoding.UTF_8.name()));
                params.append("=");
                params.append(URLEncoder.encode(object.getString(key), CharEncoding.UTF_8.name()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params.toString();
    }
}
