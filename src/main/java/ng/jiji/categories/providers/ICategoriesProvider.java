/*
 * Deprecated combined contract for looking up categories by id and serving them as tree items.
 */
package ng.jiji.categories.providers;

import ng.jiji.categories.entities.Category;
import ng.jiji.utils.interfaces.ITreeItemProvider;

@Deprecated
public interface ICategoriesProvider extends ICategoryProvider, ITreeItemProvider<Category> {
}
