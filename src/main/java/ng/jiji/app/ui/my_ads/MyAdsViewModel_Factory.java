/*
 * Builds MyAdsViewModel instances for Dagger from eleven Providers stored at construction. get
 * resolves all of them, in declaration order, and forwards the values to newInstance, which calls
 * the view model constructor with the same positional order. create is the static counterpart of
 * the constructor. newInstance takes already-resolved dependencies, so a caller can build a view
 * model with hand-made instances and no providers.
 */
package ng.jiji.app.ui.my_ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.sessions.ISessionManager;
import ng.jiji.app.trackers.IScreenViewsTracker;

public final class MyAdsViewModel_Factory implements Factory<MyAdsViewModel> {
  private final Provider<Api> apiProvider;

  /**
   * Api and JijiApi are held as separate providers, and both reach the view model as distinct
   * arguments.
   */
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider;

  /**
   * This field and gsonProvider and domainsProvider are Providers whose values are themselves
   * provider types: get yields the ConfigProvider, GsonProvider or DomainsProvider object, not the
   * data those objects supply.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public MyAdsViewModel_Factory(Provider<Api> apiProvider, Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<IEventsManager> eventsManagerProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<ConfigProvider> configProvider, Provider<ISessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<HintManager> hintManagerProvider,
      Provider<DomainsProvider> domainsProvider) {
    // The constructor only stores references and calls no get, so building the factory creates no
    // dependency.
    this.apiProvider = apiProvider;
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.gsonProvider = gsonProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.globalScreenViewsTrackerProvider = globalScreenViewsTrackerProvider;
    this.configProvider = configProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public MyAdsViewModel get() {
    // Every call resolves all eleven providers in order. If any provider's get throws,
    // construction stops before the view model exists, and dependencies already fetched are simply
    // discarded.
    return newInstance(apiProvider.get(), jijiApiProvider.get(), profileManagerProvider.get(), gsonProvider.get(), eventsManagerProvider.get(), globalScreenViewsTrackerProvider.get(), configProvider.get(), sessionManagerProvider.get(), userPreferencesProvider.get(), hintManagerProvider.get(), domainsProvider.get());
  }

  public static MyAdsViewModel_Factory create(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<GsonProvider> gsonProvider, Provider<IEventsManager> eventsManagerProvider,
      Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider,
      Provider<ConfigProvider> configProvider, Provider<ISessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<HintManager> hintManagerProvider,
      Provider<DomainsProvider> domainsProvider) {
    // Provider arguments are passed through in the same order the constructor declares them.
    return new MyAdsViewModel_Factory(apiProvider, jijiApiProvider, profileManagerProvider, gsonProvider, eventsManagerProvider, globalScreenViewsTrackerProvider, configProvider, sessionManagerProvider, userPreferencesProvider, hintManagerProvider, domainsProvider);
  }

  /**
   * The argument order must follow the MyAdsViewModel constructor, because values are forwarded
   * positionally and several share no type check beyond their interfaces.
   */
  public static MyAdsViewModel newInstance(Api api, JijiApi jijiApi,
      ProfileManager profileManager, GsonProvider gsonProvider, IEventsManager eventsManager,
      IScreenViewsTracker globalScreenViewsTracker, ConfigProvider configProvider,
      ISessionManager sessionManager, UserPreferences userPreferences, HintManager hintManager,
      DomainsProvider domainsProvider) {
    return new MyAdsViewModel(api, jijiApi, profileManager, gsonProvider, eventsManager, globalScreenViewsTracker, configProvider, sessionManager, userPreferences, hintManager, domainsProvider);
  }
}
