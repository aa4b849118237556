/*
 * Builds RouterImpl instances: get() calls the no-argument constructor, then fills the view,
 * gateway and view model store manager fields from their providers through
 * RouterImpl_MembersInjector. Each get() asks every provider again and returns a new router.
 */
package ng.jiji.app.navigation;

import androidx.lifecycle.ViewModelStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouterImpl_Factory implements Factory<RouterImpl> {
  /**
   * Providers are only stored here; they are queried on each get(), not when the factory is
   * created.
   */
  private final Provider<IRouterView> viewProvider;

  private final Provider<RouterGateway> gatewayProvider;

  private final Provider<ViewModelStoreManager> viewModelStoreManagerProvider;

  public RouterImpl_Factory(Provider<IRouterView> viewProvider,
      Provider<RouterGateway> gatewayProvider,
      Provider<ViewModelStoreManager> viewModelStoreManagerProvider) {
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
    this.viewModelStoreManagerProvider = viewModelStoreManagerProvider;
  }

  @Override
  public RouterImpl get() {
    // The constructor injects nothing; the fields are set afterwards, in the order view, gateway,
    // view model store manager.
    RouterImpl instance = newInstance();
    RouterImpl_MembersInjector.injectView(instance, viewProvider.get());
    RouterImpl_MembersInjector.injectGateway(instance, gatewayProvider.get());
    RouterImpl_MembersInjector.injectViewModelStoreManager(instance, viewModelStoreManagerProvider.get());
    return instance;
  }

  public static RouterImpl_Factory create(Provider<IRouterView> viewProvider,
      Provider<RouterGateway> gatewayProvider,
      Provider<ViewModelStoreManager> viewModelStoreManagerProvider) {
    return new RouterImpl_Factory(viewProvider, gatewayProvider, viewModelStoreManagerProvider);
  }

  /**
   * The returned router still has all injected fields null.
   */
  public static RouterImpl newInstance() {
    return new RouterImpl();
  }
}
