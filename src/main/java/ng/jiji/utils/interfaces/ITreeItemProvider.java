/*
 * Read-only access to a tree of items keyed by int id, covering moves between parents and
 * children, paths, whole-tree listing and text search; each method declares Exception.
 */
package ng.jiji.utils.interfaces;

import java.util.List;

public interface ITreeItemProvider<Item> {
    Item getItem(int id) throws Exception;
    Item getParentItem(int id) throws Exception;
    List<Item> getItems(int[] ids) throws Exception;
    List<Item> getChildItems(Item item) throws Exception;
    List<Item> getItemPath(Item item) throws Exception;
    List<Item> getAllItems() throws Exception;
    List<Item> search(String query) throws Exception;
}
