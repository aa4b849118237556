/*
 * Declares the method that injects dependencies into a given StoreFragment.
 */
package ng.jiji.app.ui.settings.business_details.store;

public interface StoreFragment_GeneratedInjector {
  void injectStoreFragment(StoreFragment storeFragment);
}
