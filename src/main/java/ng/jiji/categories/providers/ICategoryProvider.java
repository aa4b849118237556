/*
 * Looks up a Category by id; implementations may throw any checked exception.
 */
package ng.jiji.categories.providers;

import ng.jiji.categories.entities.Category;

public interface ICategoryProvider {

    @Deprecated
    Category getCategory(int categoryId) throws Exception;
}
