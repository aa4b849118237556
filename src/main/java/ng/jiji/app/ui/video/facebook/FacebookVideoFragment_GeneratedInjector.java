/*
 * Declares the hook that fills injected fields of a FacebookVideoFragment.
 */
package ng.jiji.app.ui.video.facebook;

public interface FacebookVideoFragment_GeneratedInjector {
  void injectFacebookVideoFragment(FacebookVideoFragment FacebookVideoFragment);
}
