/*
 * Dagger factory for MainBannersRepository that holds providers for the API, an events logger and
 * the application coroutine scope. get() resolves all three and constructs a new repository each
 * time. The static create wraps providers, and newInstance builds directly from values.
 */
package ng.jiji.app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.ApiProvider;

public final class MainBannersRepository_Factory implements Factory<MainBannersRepository> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public MainBannersRepository_Factory(Provider<ApiProvider> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.apiProvider = apiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public MainBannersRepository get() {
    // All three providers are resolved in constructor order on every call, and nothing is cached
    // by this factory.
    return newInstance(apiProvider.get(), eventLoggerProvider.get(), applicationScopeProvider.get());
  }

  public static MainBannersRepository_Factory create(Provider<ApiProvider> apiProvider,
      Provider<IEventsLogger> eventLoggerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new MainBannersRepository_Factory(apiProvider, eventLoggerProvider, applicationScopeProvider);
  }

  /**
   * Direct construction from ready values, where the arguments must match the repository
   * constructor's order.
   */
  public static MainBannersRepository newInstance(ApiProvider apiProvider,
      IEventsLogger eventLogger, CoroutineScope applicationScope) {
    return new MainBannersRepository(apiProvider, eventLogger, applicationScope);
  }
}
