/*
 * Callback that receives a Category once one has been chosen.
 */
package ng.jiji.categories;

import ng.jiji.categories.entities.Category;

public interface ICategoryChosenListener {

    void onCategoryChosen(Category category);
}
