/*
 * Cache contract for favorite items, checked for and removed by long item id.
 */
package ng.jiji.app.storage.interfaces;

import java.util.List;

public interface IFavoritesCache<Item> {

	List<Item> getAll();

    boolean contains(long itemId);

	void add(Item item);

	void addAll(List<Item> items);

	void remove(long itemId);

	void clear();
}
