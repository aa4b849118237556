/*
 * Gives a Hilt component one method for injecting a PostAdCategoriesFragment.
 */
package ng.jiji.app.ui.post_ad.categories;

public interface PostAdCategoriesFragment_GeneratedInjector {
  void injectPostAdCategoriesFragment(PostAdCategoriesFragment postAdCategoriesFragment);
}
