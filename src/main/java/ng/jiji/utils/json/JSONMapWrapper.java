/*
 * Adapts an org.json JSONObject to the IMap interface so callers can read and write typed values
 * by key. Reads go through the JSONObject opt methods, which return the given default when a key
 * is missing or its value cannot be converted. Nested JSONObject and JSONArray values come back
 * wrapped in JSONMapWrapper or JSONListWrapper. Writes pass each value through JSON.unwrap before
 * storing it. The first constructor keeps the JSONObject it is given, so changes made through the
 * wrapper and changes made to that object are seen by both.
 */
package ng.jiji.utils.json;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class JSONMapWrapper
    implements IMap
{
    /**
     * The backing object; getAsJSON hands out this same instance, and every read and write acts on
     * it directly.
     */
    private final JSONObject map;

    JSONMapWrapper(JSONObject m)
    {
        map = m;
    }

    /**
     * Builds a fresh JSONObject from each key of source, and putOpt skips null values. If any step
     * throws, the error is printed and the map keeps only the keys copied before the failure.
     */
    JSONMapWrapper(IReadableMap source)
    {
        map = new JSONObject();
        try
        {
            Iterator<String> it = source.keys();
            while (it.hasNext())
            {
                String key = it.next();
                map.putOpt(key, JSON.unwrap(source.get(key)));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public IMap getMap(String key)
    {
        JSONObject originalMap = map.optJSONObject(key);
        return originalMap == null
                ? null
                : new JSONMapWrapper(originalMap);
    }

    @Override
    public IList getList(String key)
    {
        JSONArray originalList = map.optJSONArray(key);
        return originalList == null
                ? null
                : new JSONListWrapper(originalList);
    }

    @Override
    public String getString(String key)
    {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        // isNull is true both for a missing key and for JSONObject.NULL, so either case yields
        // defaultValue. Otherwise optString turns numbers and booleans into text, e.g. 5 becomes
        // "5".
        return !map.isNull(key)
                ? map.optString(key)
                : defaultValue;
    }

    @Override
    public int getInt(String key)
    {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        // optInt falls back to defaultValue for a missing key or a value that cannot be read as a
        // number; a numeric string such as "42" is parsed to 42.
        return map.optInt(key, defaultValue);
    }

    @Override
    public long getLong(String key)
    {
        return getLong(key, 0);
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        return map.optLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        return map.optBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key)
    {
        return getFloat(key, 0);
    }

    @Override
    public float getFloat(String key, float defaultValue)
    {
        // The double is cast down to float, so values are rounded to float precision.
        return (float)map.optDouble(key, defaultValue);
    }

    @Override
    public double getDouble(String key)
    {
        return getDouble(key, 0);
    }

    @Override
    public double getDouble(String key, double defaultValue)
    {
        return map.optDouble(key, defaultValue);
    }

    @Override
    public int getSize()
    {
        return map.length();
    }

    @Override
    public Iterator<String> keys()
    {
        return map.keys();
    }

    @Override
    public Collection<String> keySet()
    {
        // Copies the keys into a new list, so the result does not change when the map does; clear
        // relies on this.
        return Stream.of(keys()).collect(Collectors.toList());
    }

    @Override
    public boolean has(String key)
    {
        return map.has(key);
    }

    @Override
    public Object get(String key)
    {
        // Containers are wrapped anew on every call, so two calls for one key give distinct
        // wrappers over the same JSONObject; a missing key gives null.
        Object obj = map.opt(key);
        if (obj instanceof JSONObject)
            return new JSONMapWrapper((JSONObject)obj);
        else if (obj instanceof JSONArray)
            return new JSONListWrapper((JSONArray)obj);
        return obj;
    }

    public JSONObject getAsJSON()
    {
        return map;
    }

    @Override
    public void put(String key, Object value)
    {
        // A null key or value is ignored, so put cannot delete an entry; use remove. An exception
        // from unwrap or put is printed and swallowed, and the map is left unchanged.
        if (key != null && value != null)
        {
            try
            {
                map.put(key, JSON.unwrap(value));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void remove(String... keys)
    {
        for (final String key : keys)
            map.remove(key);
    }

    @Override
    public void clear()
    {
        // iterate over a copy of the keys, the map is modified in the loop
        Iterator<String> it = keySet().iterator();
        while (it.hasNext())
            map.remove(it.next());
    }

    @Override
    public Iterator<String> iterator()
    {
        // Iterating the wrapper yields its keys, not its values.
        return keys();
    }
}
