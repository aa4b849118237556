/*
 * Gives a Hilt component one method for injecting a PostAdGroupFieldFragment.
 */
package ng.jiji.app.ui.post_ad.group_field;

public interface PostAdGroupFieldFragment_GeneratedInjector {
  void injectPostAdGroupFieldFragment(PostAdGroupFieldFragment postAdGroupFieldFragment);
}
