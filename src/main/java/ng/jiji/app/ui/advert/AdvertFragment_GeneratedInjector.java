/*
 * Declares the Hilt injection entry point for the advert fragment.
 */
package ng.jiji.app.ui.advert;

public interface AdvertFragment_GeneratedInjector {
  void injectAdvertFragment(AdvertFragment advertFragment);
}
