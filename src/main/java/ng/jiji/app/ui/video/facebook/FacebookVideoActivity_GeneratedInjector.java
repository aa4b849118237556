/*
 * Declares the hook that fills injected fields of a FacebookVideoActivity.
 */
package ng.jiji.app.ui.video.facebook;

public interface FacebookVideoActivity_GeneratedInjector {
  void injectFacebookVideoActivity(FacebookVideoActivity FacebookVideoActivity);
}
