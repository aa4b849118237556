package ng.jiji.utils.json;

import java.util.Iterator;

/**
 * Index-based access where typed getters return the value converted to that type or a default.
 */
public interface IReadableList extends Iterable<Object> {
    Object get(int index);
    IMap getMap(int index);
    IList getList(int index);
    String getString(int index);
    int getInt(int index);
    long getLong(int index);
    boolean getBoolean(int index);
    float getFloat(int index);
    double getDouble(int index);

    int getSize();
    Iterator<Integer> intIterator();
    Iterator<IReadableMap> mapIterator();
}
