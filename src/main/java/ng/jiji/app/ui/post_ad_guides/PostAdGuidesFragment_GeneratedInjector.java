/*
 * Declares the single method that supplies dependencies to an existing PostAdGuidesFragment
 * instance.
 */
package ng.jiji.app.ui.post_ad_guides;

public interface PostAdGuidesFragment_GeneratedInjector {
  void injectPostAdGuidesFragment(PostAdGuidesFragment postAdGuidesFragment);
}
