package ng.jiji.utils.json;

import java.util.Collection;
import java.util.Iterator;

/**
 * Key-based read access; the one-argument getters fall back to the source's own default when the
 * key is missing.
 */
public interface IReadableMap {
    Object get(String name);
    IReadableMap getMap(String name);
    IReadableList getList(String name);
    String getString(String name);
    String getString(String name, String defValue);
    int getInt(String name);
    int getInt(String name, int defValue);
    long getLong(String name);
    long getLong(String name, long defValue);
    boolean getBoolean(String name);
    boolean getBoolean(String name, boolean defValue);
    float getFloat(String name);
    float getFloat(String name, float defValue);
    double getDouble(String name);
    double getDouble(String name, double defValue);

    int getSize();
    Iterator<String> keys();
    Collection<String> keySet();
    boolean has(String name);
}
