/*
 * Declares the one method through which a StoresFragment instance receives its injected
 * dependencies.
 */
package ng.jiji.app.ui.settings.business_details.stores;

public interface StoresFragment_GeneratedInjector {
  void injectStoresFragment(StoresFragment storesFragment);
}
