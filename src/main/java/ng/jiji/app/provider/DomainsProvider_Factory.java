/*
 * Dagger factory for DomainsProvider that holds providers for the preferences and the application
 * context. get() builds a new DomainsProvider on each call, and the static create and newInstance
 * offer provider-based and direct construction respectively.
 */
package ng.jiji.app.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;

public final class DomainsProvider_Factory implements Factory<DomainsProvider> {
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<Context> appContextProvider;

  public DomainsProvider_Factory(Provider<AppPreferences> prefsProvider,
      Provider<Context> appContextProvider) {
    this.prefsProvider = prefsProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DomainsProvider get() {
    // Both providers are resolved in constructor-argument order on each call, and no instance is
    // cached here.
    return newInstance(prefsProvider.get(), appContextProvider.get());
  }

  public static DomainsProvider_Factory create(Provider<AppPreferences> prefsProvider,
      Provider<Context> appContextProvider) {
    return new DomainsProvider_Factory(prefsProvider, appContextProvider);
  }

  public static DomainsProvider newInstance(AppPreferences prefs, Context appContext) {
    return new DomainsProvider(prefs, appContext);
  }
}
