/*
 * Dagger factory that creates a UserPreferences from the application Context its provider returns.
 * get builds a fresh instance on every call, and create and newInstance are the static entry
 * points for wiring.
 */
package ng.jiji.app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<Context> appContextProvider;

  public UserPreferences_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserPreferences get() {
    return newInstance(appContextProvider.get());
  }

  public static UserPreferences_Factory create(Provider<Context> appContextProvider) {
    return new UserPreferences_Factory(appContextProvider);
  }

  public static UserPreferences newInstance(Context appContext) {
    return new UserPreferences(appContext);
  }
}
