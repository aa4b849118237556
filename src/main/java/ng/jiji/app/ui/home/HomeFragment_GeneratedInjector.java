/*
 * Declares the hook through which a HomeFragment receives injected fields.
 */
package ng.jiji.app.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
