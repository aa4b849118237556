/*
 * Builds AppEvents from a coroutine scope that is fetched from the injected provider on each get
 * call. create returns a new factory wrapping the given provider, and newInstance constructs
 * AppEvents directly from a scope without any provider.
 */
package ng.jiji.app.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppEvents_Factory implements Factory<AppEvents> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public AppEvents_Factory(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public AppEvents get() {
    return newInstance(applicationScopeProvider.get());
  }

  public static AppEvents_Factory create(
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AppEvents_Factory(applicationScopeProvider);
  }

  public static AppEvents newInstance(CoroutineScope applicationScope) {
    return new AppEvents(applicationScope);
  }
}
