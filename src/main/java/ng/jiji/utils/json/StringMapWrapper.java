/*
 * Presents a Map of strings as an IMap that stores every value as text. Typed getters parse the
 * stored string on each read. They fall back to the default when the key is absent or parsing
 * fails. put stores String.valueOf of the value, so put(k, 5) followed by getInt(k) gives 5.
 * Values are plain strings with no nested maps or lists, so getMap and getList return null. Reads
 * and writes act directly on the map that was passed in.
 */
package ng.jiji.utils.json;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

class StringMapWrapper implements IMap
{
    private final Map<String, String> map;

    StringMapWrapper(Map<String, String> map)
    {
        this.map = map;
    }

    @Override
    public Iterator<String> iterator()
    {
        return map.keySet().iterator();
    }

    @Override
    public IReadableMap getMap(String key)
    {
        return null;
    }

    @Override
    public IReadableList getList(String key)
    {
        return null;
    }

    @Override
    public String getString(String key)
    {
        return map.get(key);
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        // A missing key and a null value give the same defaultValue.
        String val = map.get(key);
        return val != null ? val : defaultValue;
    }

    @Override
    public int getInt(String key)
    {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        String val = map.get(key);
        try
        {
            // A parse failure, e.g. "abc" or "1.5" read as an int, prints the stack trace and
            // falls through to defaultValue.
            return val != null ? Integer.parseInt(val) : defaultValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public long getLong(String key)
    {
        return getLong(key, 0);
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        String val = map.get(key);
        try
        {
            return val != null ? Long.parseLong(val) : defaultValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public boolean getBoolean(String key)
    {
        // Only the exact lowercase "true" counts as true; "TRUE", "1" and a missing key all give
        // false.
        return "true".equals(map.get(key));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        String val = map.get(key);
        // A value that is present but not "true" gives false, not the default; e.g. "yes" with a
        // default of true gives false.
        return val == null ? defaultValue : "true".equals(val);
    }

    @Override
    public float getFloat(String key)
    {
        return getFloat(key, 0);
    }

    @Override
    public float getFloat(String key, float defaultValue)
    {
        String val = map.get(key);
        try
        {
            return val != null ? Float.parseFloat(val) : defaultValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public double getDouble(String key)
    {
        return getDouble(key, 0);
    }

    @Override
    public double getDouble(String key, double defaultValue)
    {
        String val = map.get(key);
        try
        {
            return val != null ? Double.parseDouble(val) : defaultValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public int getSize()
    {
        return map.size();
    }

    @Override
    public Iterator<String> keys()
    {
        return map.keySet().iterator();
    }

    @Override
    public Collection<String> keySet()
    {
        // Returns the map's live key set, so removing from it removes entries from the map.
        return map.keySet();
    }

    @Override
    public boolean has(String key)
    {
        return map.containsKey(key);
    }

    @Override
    public Object get(String key)
    {
        return map.get(key);
    }

    @Override
    public void put(String key, Object value)
    {
        // A null value deletes the key. Any other value is stored as its String.valueOf text, e.g.
        // true becomes "true", which getBoolean reads back.
        if (value == null)
            map.remove(key);
        else
            map.put(key, String.valueOf(value));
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
        map.clear();
    }
}
