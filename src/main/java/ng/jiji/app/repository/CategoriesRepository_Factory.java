/*
 * Dagger factory for CategoriesRepository. It stores providers for preferences, the API, the Gson
 * wrapper, the application context and the application coroutine scope. get() resolves all of them
 * and builds a new repository each time. The static create wraps providers, and newInstance builds
 * the repository from ready values.
 */
package ng.jiji.app.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ng.jiji.app.api.ApiProvider;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.provider.GsonProvider;

public final class CategoriesRepository_Factory implements Factory<CategoriesRepository> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public CategoriesRepository_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiProvider> apiProvider, Provider<GsonProvider> gsonProvider,
      Provider<Context> appContextProvider, Provider<CoroutineScope> applicationScopeProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.appContextProvider = appContextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public CategoriesRepository get() {
    // Every call resolves all five providers in constructor order and returns a fresh repository,
    // so no instance is reused by this factory.
    return newInstance(appPreferencesProvider.get(), apiProvider.get(), gsonProvider.get(), appContextProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static CategoriesRepository_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiProvider> apiProvider, Provider<GsonProvider> gsonProvider,
      Provider<Context> appContextProvider, Provider<CoroutineScope> applicationScopeProvider) {
    return new CategoriesRepository_Factory(appPreferencesProvider, apiProvider, gsonProvider, appContextProvider, applicationScopeProvider);
  }

  /**
   * Builds the repository directly from ready values without touching any provider. The argument
   * order must match the CategoriesRepository constructor.
   */
  public static CategoriesRepository newInstance(AppPreferences appPreferences,
      ApiProvider apiProvider, GsonProvider gsonProvider, Context appContext,
      CoroutineScope applicationScope) {
    return new CategoriesRepository(appPreferences, apiProvider, gsonProvider, appContext, applicationScope);
  }
}
