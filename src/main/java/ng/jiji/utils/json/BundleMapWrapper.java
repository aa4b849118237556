/*
 * Adapts an Android Bundle to the IMap interface, so Bundle-backed state can be read and written
 * through the same calls as JSON-backed maps. Reads delegate straight to the Bundle, so a missing
 * key yields the Bundle's own defaults (null, 0, false) unless a default is passed in. Nested
 * Bundles come back in another BundleMapWrapper, and lists are read only as Integer array lists,
 * wrapped through JSON.wrap. Writes go through put, which maps boxed Java values onto the typed
 * Bundle putters.
 */
package ng.jiji.utils.json;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class BundleMapWrapper implements IMap {
    /**
     * The wrapped Bundle; every read and write acts on it directly, so changes are visible to
     * anything else holding the same Bundle.
     */
    private Bundle bundle;

    BundleMapWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public IReadableMap getMap(String name) {
        // A missing key yields null rather than a wrapper.
        Bundle inner = bundle.getBundle(name);
        return inner == null
                ? null
                : new BundleMapWrapper(inner);
    }

    @Override
    public IReadableList getList(String name) {
        // Only Integer array lists are recognised; a value of another type under this key reads as
        // null because Bundle returns null on a type mismatch.
        ArrayList<Integer> arr = bundle.getIntegerArrayList(name);
        return arr == null
                ? null
                : JSON.wrap(arr);
    }

    @Override
    public String getString(String name) {
        return bundle.getString(name);
    }

    @Override
    public String getString(String name, String defValue) {
        return bundle.getString(name, defValue);
    }

    @Override
    public int getInt(String name) {
        return bundle.getInt(name);
    }

    @Override
    public int getInt(String name, int defValue) {
        return bundle.getInt(name, defValue);
    }

    @Override
    public long getLong(String name) {
        return bundle.getLong(name);
    }

    @Override
    public long getLong(String name, long defValue) {
        return bundle.getLong(name, defValue);
    }

    @Override
    public boolean getBoolean(String name) {
        return bundle.getBoolean(name);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        return bundle.getBoolean(name, defValue);
    }

    @Override
    public float getFloat(String name) {
        return bundle.getFloat(name);
    }

    @Override
    public float getFloat(String name, float defValue) {
        return bundle.getFloat(name, defValue);
    }

    @Override
    public double getDouble(String name) {
        return bundle.getDouble(name);
    }

    @Override
    public double getDouble(String name, double defValue) {
        return bundle.getDouble(name, defValue);
    }

    @Override
    public int getSize() {
        // Counts every key in the Bundle, whatever the type of its value.
        return bundle.size();
    }

    @Override
    public Iterator<String> keys() {
        return bundle.keySet().iterator();
    }

    @Override
    public Collection<String> keySet() {
        return bundle.keySet();
    }

    @Override
    public boolean has(String name) {
        return bundle.containsKey(name);
    }

    @Override
    public Object get(String name) {
        return bundle.get(name);
    }

    @Override
    public Iterator<String> iterator() {
        // Iterating the map yields its keys, the same sequence as keys().
        return bundle.keySet().iterator();
    }

    @Override
    public void put(String name, Object value) {
        // Values of any other type, including null, Short, Byte, or an IMap not backed by a
        // Bundle, are dropped without error, leaving any existing value under the name unchanged.
        if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else if (value instanceof Number) {
            if (value instanceof Integer) {
                bundle.putInt(name, (Integer) value);
            } else if (value instanceof Float) {
                bundle.putFloat(name, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(name, (Double) value);
            } else if (value instanceof Long) {
                bundle.putLong(name, (Long) value);
            }
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(name, (Bundle) value);
        } else if (value instanceof BundleMapWrapper) {
            // Another wrapper is unwrapped so its Bundle is stored, not the wrapper object itself.
            bundle.putBundle(name, ((BundleMapWrapper) value).bundle);
        }
    }

    @Override
    public void remove(String... names) {
        // Names that are not present are simply skipped by Bundle.remove.
        for (String name : names) {
            bundle.remove(name);
        }
    }

    @Override
    public void clear() {
        bundle.clear();
    }
}
