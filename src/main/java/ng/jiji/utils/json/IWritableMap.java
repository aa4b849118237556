package ng.jiji.utils.json;

/**
 * Change operations on a keyed map; remove takes several names at once.
 */
public interface IWritableMap {
    void put(String name, Object value);
    void remove(String... names);
    void clear();
}
