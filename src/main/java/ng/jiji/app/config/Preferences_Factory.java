/*
 * Dagger factory for Preferences that holds three providers: the app Context, the preference file
 * name and a SharedPreferences. Each get resolves all three and passes them, in that order, to a
 * new Preferences.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<Context> appContextProvider;

  private final Provider<String> prefNameProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public Preferences_Factory(Provider<Context> appContextProvider,
      Provider<String> prefNameProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appContextProvider = appContextProvider;
    this.prefNameProvider = prefNameProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Preferences get() {
    // Every provider is queried on each call and nothing is cached here, so whether the values
    // repeat depends on the providers themselves.
    return newInstance(appContextProvider.get(), prefNameProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * The third argument arrives as defaultPreferencesProvider and is stored as the
   * shared-preferences provider.
   */
  public static Preferences_Factory create(Provider<Context> appContextProvider,
      Provider<String> prefNameProvider, Provider<SharedPreferences> defaultPreferencesProvider) {
    return new Preferences_Factory(appContextProvider, prefNameProvider, defaultPreferencesProvider);
  }

  public static Preferences newInstance(Context appContext, String prefName,
      SharedPreferences defaultPrefs) {
    return new Preferences(appContext, prefName, defaultPrefs);
  }
}
