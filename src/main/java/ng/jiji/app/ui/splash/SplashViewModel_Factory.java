/*
 * Builds SplashViewModel instances for Dagger from seven Providers. They cover the API client, app
 * preferences, profile manager, regions provider, events logger, config provider and hint manager.
 * create stores the providers without resolving anything. get resolves all seven on each call and
 * passes them in constructor order to newInstance, which calls the SplashViewModel constructor.
 * Because every dependency travels as a positional argument, the order in the constructor, create,
 * get and newInstance must stay in step.
 */
package ng.jiji.app.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.storage.RegionsProvider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RegionsProvider> regionsProvider;

  /**
   * The field is named eventsManagerProvider, but it holds a Provider of IEventsLogger; only its
   * position ties it to the constructor's eventsManager parameter.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<HintManager> hintManagerProvider;

  public SplashViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RegionsProvider> regionsProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<HintManager> hintManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.regionsProvider = regionsProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.configProvider = configProvider;
    this.hintManagerProvider = hintManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments are resolved from left to right, so JijiApi is obtained first and HintManager
    // last, and an exception from any provider stops the ones after it from being called.
    return newInstance(jijiApiProvider.get(), appPreferencesProvider.get(), profileManagerProvider.get(), regionsProvider.get(), eventsManagerProvider.get(), configProvider.get(), hintManagerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RegionsProvider> regionsProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<HintManager> hintManagerProvider) {
    return new SplashViewModel_Factory(jijiApiProvider, appPreferencesProvider, profileManagerProvider, regionsProvider, eventsManagerProvider, configProvider, hintManagerProvider);
  }

  /**
   * This signature mirrors the SplashViewModel constructor. Adding or reordering a dependency
   * there means updating this method, get, create and the factory constructor together.
   */
  public static SplashViewModel newInstance(JijiApi jijiApi, AppPreferences appPreferences,
      ProfileManager profileManager, RegionsProvider regionsProvider,
      IEventsLogger eventsManager, ConfigProvider configProvider, HintManager hintManager) {
    return new SplashViewModel(jijiApi, appPreferences, profileManager, regionsProvider, eventsManager, configProvider, hintManager);
  }
}
