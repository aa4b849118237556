/*
 * Dagger factory that builds RateAppManager from a single AppPreferences provider; each get()
 * reads the provider and constructs a new instance through newInstance.
 */
package ng.jiji.app.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;

@SuppressWarnings({"rawtypes"})
public final class RateAppManager_Factory implements Factory<RateAppManager> {
  private final Provider<AppPreferences> preferencesProvider;

  public RateAppManager_Factory(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RateAppManager get() {
    // The provider is read on every call, not once when the factory is built.
    return newInstance(preferencesProvider.get());
  }

  public static RateAppManager_Factory create(Provider<AppPreferences> preferencesProvider) {
    return new RateAppManager_Factory(preferencesProvider);
  }

  public static RateAppManager newInstance(AppPreferences preferences) {
    return new RateAppManager(preferences);
  }
}
