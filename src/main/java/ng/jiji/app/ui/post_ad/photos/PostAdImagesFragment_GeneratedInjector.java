/*
 * Gives a Hilt component one method for injecting a PostAdImagesFragment.
 */
package ng.jiji.app.ui.post_ad.photos;

public interface PostAdImagesFragment_GeneratedInjector {
  void injectPostAdImagesFragment(PostAdImagesFragment postAdImagesFragment);
}
