/*
 * Declares the hook a Hilt component implements to inject AdvertsCategoriesFragment.
 */
package ng.jiji.app.ui.adverts.categories;

public interface AdvertsCategoriesFragment_GeneratedInjector {
  void injectAdvertsCategoriesFragment(AdvertsCategoriesFragment advertsCategoriesFragment);
}
