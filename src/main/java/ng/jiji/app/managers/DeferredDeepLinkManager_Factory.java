/*
 * Dagger Factory for DeferredDeepLinkManager. It holds providers for the preferences, the app
 * events and the application coroutine scope, and each get call takes one value from every
 * provider to build a new manager. create builds a new factory on each call, and newInstance
 * builds a manager from values the caller already has.
 */
package ng.jiji.app.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.utils.AppEvents;

public final class DeferredDeepLinkManager_Factory implements Factory<DeferredDeepLinkManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public DeferredDeepLinkManager_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AppEvents> appEventsProvider, Provider<CoroutineScope> applicationScopeProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.appEventsProvider = appEventsProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public DeferredDeepLinkManager get() {
    // Providers are read here at get time, not when the factory is created, so each manager
    // receives whatever its providers return at that moment.
    return newInstance(appPreferencesProvider.get(), appEventsProvider.get(), applicationScopeProvider.get());
  }

  public static DeferredDeepLinkManager_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<AppEvents> appEventsProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new DeferredDeepLinkManager_Factory(appPreferencesProvider, appEventsProvider, applicationScopeProvider);
  }

  public static DeferredDeepLinkManager newInstance(AppPreferences appPreferences,
      AppEvents appEvents, CoroutineScope applicationScope) {
    return new DeferredDeepLinkManager(appPreferences, appEvents, applicationScope);
  }
}
