/*
 * Declares the call through which the Hilt component fills a FollowersFragment's injected members.
 */
package ng.jiji.app.ui.followers;

public interface FollowersFragment_GeneratedInjector {
  void injectFollowersFragment(FollowersFragment fragment);
}
