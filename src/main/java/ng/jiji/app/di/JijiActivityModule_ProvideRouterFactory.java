/*
 * Supplies IRouter by taking a RouterImpl from its provider and passing it to JijiActivityModule's
 * provideRouter, whose return value is exposed as the IRouter binding.
 */
package ng.jiji.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.navigation.IRouter;
import ng.jiji.app.navigation.RouterImpl;

public final class JijiActivityModule_ProvideRouterFactory implements Factory<IRouter> {
  /**
   * Source of the concrete RouterImpl; queried once per get() call.
   */
  private final Provider<RouterImpl> routerProvider;

  public JijiActivityModule_ProvideRouterFactory(Provider<RouterImpl> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public IRouter get() {
    return provideRouter(routerProvider.get());
  }

  public static JijiActivityModule_ProvideRouterFactory create(Provider<RouterImpl> routerProvider) {
    return new JijiActivityModule_ProvideRouterFactory(routerProvider);
  }

  public static IRouter provideRouter(RouterImpl router) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(JijiActivityModule.INSTANCE.provideRouter(router));
  }
}
