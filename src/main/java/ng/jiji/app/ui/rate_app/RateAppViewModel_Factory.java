/*
 * Builds RateAppViewModel for Dagger from providers of JijiApi and RateAppManager. get() resolves
 * both providers on each call and passes them to newInstance, api first. newInstance can also be
 * called directly by code that already holds both dependencies.
 */
package ng.jiji.app.ui.rate_app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.RateAppManager;

public final class RateAppViewModel_Factory implements Factory<RateAppViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<RateAppManager> rateAppManagerProvider;

  public RateAppViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<RateAppManager> rateAppManagerProvider) {
    this.apiProvider = apiProvider;
    this.rateAppManagerProvider = rateAppManagerProvider;
  }

  @Override
  public RateAppViewModel get() {
    // Values are pulled on each call, so whether two view models share a RateAppManager depends on
    // that binding's scope.
    return newInstance(apiProvider.get(), rateAppManagerProvider.get());
  }

  public static RateAppViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<RateAppManager> rateAppManagerProvider) {
    return new RateAppViewModel_Factory(apiProvider, rateAppManagerProvider);
  }

  public static RateAppViewModel newInstance(JijiApi api, RateAppManager rateAppManager) {
    return new RateAppViewModel(api, rateAppManager);
  }
}
