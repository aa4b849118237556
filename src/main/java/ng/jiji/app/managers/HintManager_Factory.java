/*
 * Dagger factory that builds HintManager from three providers, one each for AppPreferences,
 * ProfileManager and SessionManager. Each get() call asks every provider for a value and passes
 * them to the constructor, creating a new HintManager each time; create() and newInstance() let
 * callers build the factory or the object directly.
 */
package ng.jiji.app.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.sessions.SessionManager;

@SuppressWarnings({"rawtypes"})
public final class HintManager_Factory implements Factory<HintManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public HintManager_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public HintManager get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order.
    return newInstance(appPreferencesProvider.get(), profileManagerProvider.get(), sessionManagerProvider.get());
  }

  public static HintManager_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new HintManager_Factory(appPreferencesProvider, profileManagerProvider, sessionManagerProvider);
  }

  public static HintManager newInstance(AppPreferences appPreferences,
      ProfileManager profileManager, SessionManager sessionManager) {
    return new HintManager(appPreferences, profileManager, sessionManager);
  }
}
