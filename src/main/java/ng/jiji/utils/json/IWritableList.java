package ng.jiji.utils.json;

/**
 * Change operations on an index-based list.
 */
public interface IWritableList {
    void add(Object object);
    void set(int i, Object object);
    void remove(int pos);
    void clear();
}
