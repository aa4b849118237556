/*
 * Builds AppPreferences from an injected context provider: get asks the provider for a context and
 * creates a new instance on every call, and the static methods let callers create the factory or
 * an instance directly.
 */
package ng.jiji.app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> appContextProvider;

  public AppPreferences_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(appContextProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> appContextProvider) {
    return new AppPreferences_Factory(appContextProvider);
  }

  public static AppPreferences newInstance(Context appContext) {
    return new AppPreferences(appContext);
  }
}
