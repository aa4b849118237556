/*
 * Declares the hook through which a SubCategoriesFragment receives injected fields.
 */
package ng.jiji.app.ui.home.sub_category;

public interface SubCategoriesFragment_GeneratedInjector {
  void injectSubCategoriesFragment(SubCategoriesFragment subCategoriesFragment);
}
