/*
 * Writable async item store: batch adds that can clear existing items first, single removal, and
 * full clearing.
 */
package ng.jiji.app.storage.repository.base;

import java.util.List;

import ng.jiji.utils.interfaces.IJSONSerializableItem;

public interface IAsyncStorage<T extends IJSONSerializableItem> extends IAsyncProvider<T> {
    void addItems(List<T> items, boolean clearBefore);
    void remove(T item);
    void clearItems();
}
