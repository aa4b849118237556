/*
 * Declares the hook a Hilt component implements to inject AdvertsFragment.
 */
package ng.jiji.app.ui.adverts;

public interface AdvertsFragment_GeneratedInjector {
  void injectAdvertsFragment(AdvertsFragment advertsFragment);
}
