/*
 * Performs field injection on an existing RouterImpl: injectMembers takes one value from each
 * provider and assigns it through the static inject methods, which RouterImpl_Factory also calls
 * directly. Those static setters need no injector instance, only the target and the value.
 */
package ng.jiji.app.navigation;

import androidx.lifecycle.ViewModelStoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouterImpl_MembersInjector implements MembersInjector<RouterImpl> {
  private final Provider<IRouterView> viewProvider;

  private final Provider<RouterGateway> gatewayProvider;

  private final Provider<ViewModelStoreManager> viewModelStoreManagerProvider;

  public RouterImpl_MembersInjector(Provider<IRouterView> viewProvider,
      Provider<RouterGateway> gatewayProvider,
      Provider<ViewModelStoreManager> viewModelStoreManagerProvider) {
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
    this.viewModelStoreManagerProvider = viewModelStoreManagerProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<RouterImpl> create(Provider<IRouterView> viewProvider,
      Provider<RouterGateway> gatewayProvider,
      Provider<ViewModelStoreManager> viewModelStoreManagerProvider) {
    return new RouterImpl_MembersInjector(viewProvider, gatewayProvider, viewModelStoreManagerProvider);
  }

  @Override
  public void injectMembers(RouterImpl instance) {
    // Replaces any values already in the fields; each call asks every provider again.
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectViewModelStoreManager(instance, viewModelStoreManagerProvider.get());
  }

  /**
   * A plain assignment, which requires the field to be non-private and this class to share
   * RouterImpl's package.
   */
  public static void injectView(RouterImpl instance, IRouterView view) {
    instance.view = view;
  }

  public static void injectGateway(RouterImpl instance, RouterGateway gateway) {
    instance.gateway = gateway;
  }

  /**
   * Sets the manager that RouterImpl uses to clear view models when history entries are removed.
   */
  public static void injectViewModelStoreManager(RouterImpl instance,
      ViewModelStoreManager viewModelStoreManager) {
    instance.viewModelStoreManager = viewModelStoreManager;
  }
}
