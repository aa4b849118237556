/*
 * Exposes an org.json JSONArray through the IList interface, acting directly on the wrapped array.
 * Reads use the opt accessors, so an out-of-range index or a wrong type gives null, 0 or false
 * instead of throwing, and nested arrays and objects come back wrapped. Writes pass values through
 * JSON.unwrap so wrappers are stored as plain org.json values. The three iterators walk indexes
 * from 0 to getSize() - 1, rechecking the size on each step.
 */
package ng.jiji.utils.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class JSONListWrapper implements IList {
    private JSONArray list;

    JSONListWrapper(JSONArray list) {
        this.list = list;
    }

    /**
     * Builds a new array copying the readable list element by element, unwrapping nested wrappers;
     * an element that throws stops the copy, keeping the elements before it.
     */
    JSONListWrapper(IReadableList list) {
        this.list = new JSONArray();
        try {
            for (int i = 0; i < list.getSize(); i++) {
                this.list.put(JSON.unwrap(list.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object get(int position) {
        // Nested arrays and objects get a new wrapper on each call, over the same nested value.
        Object result = list.opt(position);
        if (result instanceof JSONArray) return new JSONListWrapper((JSONArray) result);
        if (result instanceof JSONObject) return new JSONMapWrapper((JSONObject) result);
        return result;
    }

    @Override
    public IMap getMap(int position) {
        JSONObject obj = list.optJSONObject(position);
        return obj == null
                ? null
                : new JSONMapWrapper(obj);
    }

    @Override
    public IList getList(int position) {
        JSONArray arr = list.optJSONArray(position);
        return arr == null
                ? null
                : new JSONListWrapper(arr);
    }

    @Override
    public String getString(int position) {
        // JSON null and out-of-range indexes give null; other values are converted to text, e.g. 5
        // becomes "5".
        return list.isNull(position)
                ? null
                : list.optString(position);
    }

    @Override
    public int getInt(int position) {
        return list.optInt(position, 0);
    }

    @Override
    public long getLong(int position) {
        return list.optLong(position, 0L);
    }

    @Override
    public boolean getBoolean(int position) {
        return list.optBoolean(position, false);
    }

    @Override
    public float getFloat(int position) {
        // Read as a double and then narrowed, so precision beyond float is lost.
        return (float) list.optDouble(position, 0d);
    }

    @Override
    public double getDouble(int position) {
        return list.optDouble(position, 0d);
    }

    @Override
    public int getSize() {
        return list.length();
    }

    @Override
    public void add(Object object) {
        list.put(JSON.unwrap(object));
    }

    @Override
    public void set(int i, Object object) {
        try {
            // Setting past the end pads the gap with nulls; a negative index throws and is only
            // printed.
            list.put(i, JSON.unwrap(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(int pos) {
        // An out-of-range index leaves the array unchanged.
        list.remove(pos);
    }

    @Override
    public void clear() {
        // Empties the array in place, so a JSONArray obtained earlier from getAsJSON, or held by
        // a parent, sees the change.
        while (list.length() > 0) {
            list.remove(list.length() - 1);
        }
    }

    public JSONArray getAsJSON() {
        return list;
    }

    @Override
    public Iterator<Object> iterator() {
        // next does not check hasNext; past the end get returns null instead of throwing
        // NoSuchElementException.
        return new Iterator<Object>() {
            // Starts before the first element because next increments before reading.
            int index = -1;
            @Override
            public boolean hasNext() {
                return index + 1 < getSize();
            }
            @Override
            public Object next() {
                return get(++index);
            }
        };
    }

    @Override
    public Iterator<IReadableMap> mapIterator() {
        return new Iterator<IReadableMap>() {
            int index = -1;
            @Override
            public boolean hasNext() {
                return index + 1 < getSize();
            }
            @Override
            public IReadableMap next() {
                // Elements that are not objects come back as null rather than being skipped.
                return getMap(++index);
            }
        };
    }

    @Override
    public Iterator<Integer> intIterator() {
        return new Iterator<Integer>() {
            int index = -1;
            @Override
            public boolean hasNext() {
                return index + 1 < getSize();
            }
            @Override
            public Integer next() {
                // Elements that cannot be read as int come back as 0.
                return getInt(++index);
            }
        };
    }
}
