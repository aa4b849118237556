/*
 * Dagger factory for the advert view model, holding seventeen providers fixed at construction.
 * Each get() call resolves every provider in declaration order and forwards the results
 * positionally through newInstance to the view model constructor, so one new view model is built
 * per call. The parameter lists of the constructor, create, newInstance and the call inside get()
 * must stay aligned with each other. Because two parameters share the type IAdvertViewsTracker,
 * swapping those two would still compile and would hand each slot the other's tracker.
 */
package ng.jiji.app.ui.advert;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.Api;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.monetize.SponsoredAdsManager;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.sessions.ISessionManager;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;
import ng.jiji.utils.files.FileUtils;

public final class AdvertViewModel_Factory implements Factory<AdvertViewModel> {
  /**
   * Api and JijiApi are separate types, kept first and second in every parameter list.
   */
  private final Provider<Api> apiProvider;

  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ISessionManager> sessionManagerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Fifth in every parameter list; it has the same type as adViewsTrackerProvider, so only
   * position tells the two apart.
   */
  private final Provider<IAdvertViewsTracker> globalViewsTrackerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Typed as IEventsManager, while the trackers in this package take an IEventsLogger.
   */
  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<AdvertsConverter> converterProvider;

  /**
   * Twelfth in every parameter list, directly after converterProvider; it shares its type with
   * globalViewsTrackerProvider.
   */
  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<SponsoredAdsManager> sponsoredAdsManagerProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<LinkManager> linkManagerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until get() runs.
   */
  public AdvertViewModel_Factory(Provider<Api> apiProvider, Provider<JijiApi> jijiApiProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IAdvertViewsTracker> globalViewsTrackerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<HintManager> hintManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<LinkManager> linkManagerProvider) {
    this.apiProvider = apiProvider;
    this.jijiApiProvider = jijiApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.globalViewsTrackerProvider = globalViewsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.configProvider = configProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.sponsoredAdsManagerProvider = sponsoredAdsManagerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.linkManagerProvider = linkManagerProvider;
  }

  @Override
  public AdvertViewModel get() {
    // Every provider is resolved on each call; with seventeen dependencies, each unscoped binding
    // is constructed anew for every view model.
    return newInstance(apiProvider.get(), jijiApiProvider.get(), sessionManagerProvider.get(), categoriesRepositoryProvider.get(), globalViewsTrackerProvider.get(), profileManagerProvider.get(), eventsManagerProvider.get(), gsonProvider.get(), hintManagerProvider.get(), configProvider.get(), converterProvider.get(), adViewsTrackerProvider.get(), appPreferencesProvider.get(), ctrTrackerProvider.get(), sponsoredAdsManagerProvider.get(), fileUtilsProvider.get(), linkManagerProvider.get());
  }

  public static AdvertViewModel_Factory create(Provider<Api> apiProvider,
      Provider<JijiApi> jijiApiProvider, Provider<ISessionManager> sessionManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IAdvertViewsTracker> globalViewsTrackerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<HintManager> hintManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<LinkManager> linkManagerProvider) {
    // Static entry point that only wraps the seventeen providers in a new factory, in the same
    // order as the constructor.
    return new AdvertViewModel_Factory(apiProvider, jijiApiProvider, sessionManagerProvider, categoriesRepositoryProvider, globalViewsTrackerProvider, profileManagerProvider, eventsManagerProvider, gsonProvider, hintManagerProvider, configProvider, converterProvider, adViewsTrackerProvider, appPreferencesProvider, ctrTrackerProvider, sponsoredAdsManagerProvider, fileUtilsProvider, linkManagerProvider);
  }

  public static AdvertViewModel newInstance(Api api, JijiApi jijiApi,
      ISessionManager sessionManager, CategoriesRepository categoriesRepository,
      IAdvertViewsTracker globalViewsTracker, ProfileManager profileManager,
      IEventsManager eventsManager, GsonProvider gsonProvider, HintManager hintManager,
      ConfigProvider configProvider, AdvertsConverter converter,
      IAdvertViewsTracker adViewsTracker, AppPreferences appPreferences,
      ListingCTRTracker ctrTracker, SponsoredAdsManager sponsoredAdsManager, FileUtils fileUtils,
      LinkManager linkManager) {
    // Builds the view model from ready dependencies without any provider, for example to pass
    // chosen instances directly; the argument order here is the constructor's.
    return new AdvertViewModel(api, jijiApi, sessionManager, categoriesRepository, globalViewsTracker, profileManager, eventsManager, gsonProvider, hintManager, configProvider, converter, adViewsTracker, appPreferences, ctrTracker, sponsoredAdsManager, fileUtils, linkManager);
  }
}
