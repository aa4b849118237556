/*
 * Callback that receives a category id as a plain int.
 */
package ng.jiji.app.fields.delegates;

public interface ICategoryIdChangedListener {
    void onCategoryIdChanged(int categoryId);
}
