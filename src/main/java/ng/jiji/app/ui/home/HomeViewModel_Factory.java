/*
 * Builds HomeViewModel instances for Dagger by holding one javax.inject Provider per constructor
 * dependency and resolving them only when an instance is requested. The constructor and create
 * both just store the twenty providers. get pulls a value from each provider in a fixed order and
 * hands them to newInstance, which calls the HomeViewModel constructor directly. Keeping providers
 * rather than resolved objects defers all dependency lookup to the moment a view model is built.
 */
package ng.jiji.app.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.client.TruecallerClient;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.config.identity.IDeviceIDProvider;
import ng.jiji.app.managers.DeferredDeepLinkManager;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.monetize.SponsoredAdsManager;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.storage.RegionsProvider;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;
import ng.jiji.app.utils.AppEvents;
import ng.jiji.regions.providers.IRegionProvider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * None of these providers is called until get runs, so no dependency is created while this
   * factory only sits in the graph.
   */
  private final Provider<JijiApi> apiProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  /**
   * Named eventsManagerProvider but supplies an IEventsLogger.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<SponsoredAdsManager> sponsoredAdsManagerProvider;

  /**
   * regionProvider and regionsProvider are distinct types, IRegionProvider and RegionsProvider,
   * and sit in adjacent positions; keep them apart when editing the argument lists.
   */
  private final Provider<IRegionProvider> regionProvider;

  private final Provider<RegionsProvider> regionsProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<TruecallerClient> truecallerClientProvider;

  private final Provider<HintManager> hintManagerProvider;

  /**
   * Passed to newInstance as the parameter deviceId, though what it supplies is the
   * IDeviceIDProvider object rather than an ID value.
   */
  private final Provider<IDeviceIDProvider> deviceIdProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider;

  private final Provider<LinkManager> linkManagerProvider;

  /**
   * Only stores the providers without calling them, so building this factory triggers no
   * dependency construction; a provider that fails does so later, inside get.
   */
  public HomeViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<IRegionProvider> regionProvider, Provider<RegionsProvider> regionsProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<AppEvents> appEventsProvider,
      Provider<GsonProvider> gsonProvider, Provider<TruecallerClient> truecallerClientProvider,
      Provider<HintManager> hintManagerProvider, Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<LinkManager> linkManagerProvider) {
    this.apiProvider = apiProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.converterProvider = converterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.configProvider = configProvider;
    this.sponsoredAdsManagerProvider = sponsoredAdsManagerProvider;
    this.regionProvider = regionProvider;
    this.regionsProvider = regionsProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.appEventsProvider = appEventsProvider;
    this.gsonProvider = gsonProvider;
    this.truecallerClientProvider = truecallerClientProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.deferredDeepLinkManagerProvider = deferredDeepLinkManagerProvider;
    this.linkManagerProvider = linkManagerProvider;
  }

  /**
   * Each call asks all twenty providers for a value, left to right in parameter order as Java
   * evaluates arguments, and builds a new HomeViewModel from them, so two calls yield two distinct
   * view models. If any provider throws, the later providers are not called and no view model is
   * created.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(apiProvider.get(), ctrTrackerProvider.get(), converterProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), adViewsTrackerProvider.get(), eventsManagerProvider.get(), configProvider.get(), sponsoredAdsManagerProvider.get(), regionProvider.get(), regionsProvider.get(), profileManagerProvider.get(), appEventsProvider.get(), gsonProvider.get(), truecallerClientProvider.get(), hintManagerProvider.get(), deviceIdProvider.get(), categoriesRepositoryProvider.get(), deferredDeepLinkManagerProvider.get(), linkManagerProvider.get());
  }

  /**
   * Same as calling the constructor: it adds no validation and no caching, so each call returns a
   * separate factory holding the given providers.
   */
  public static HomeViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<IRegionProvider> regionProvider, Provider<RegionsProvider> regionsProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<AppEvents> appEventsProvider,
      Provider<GsonProvider> gsonProvider, Provider<TruecallerClient> truecallerClientProvider,
      Provider<HintManager> hintManagerProvider, Provider<IDeviceIDProvider> deviceIdProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<LinkManager> linkManagerProvider) {
    // Because generic Provider types are invariant and every type argument here differs, a
    // misordered argument in this call fails to compile.
    return new HomeViewModel_Factory(apiProvider, ctrTrackerProvider, converterProvider, appPreferencesProvider, userPreferencesProvider, adViewsTrackerProvider, eventsManagerProvider, configProvider, sponsoredAdsManagerProvider, regionProvider, regionsProvider, profileManagerProvider, appEventsProvider, gsonProvider, truecallerClientProvider, hintManagerProvider, deviceIdProvider, categoriesRepositoryProvider, deferredDeepLinkManagerProvider, linkManagerProvider);
  }

  /**
   * Builds a HomeViewModel straight from already resolved values, bypassing the providers; get and
   * any caller that already has the dependencies share this one construction path. Arguments pass
   * positionally, so their order here must match the HomeViewModel constructor's parameter order.
   */
  public static HomeViewModel newInstance(JijiApi api, ListingCTRTracker ctrTracker,
      AdvertsConverter converter, AppPreferences appPreferences,
      UserPreferences userPreferences, IAdvertViewsTracker adViewsTracker,
      IEventsLogger eventsManager, ConfigProvider configProvider,
      SponsoredAdsManager sponsoredAdsManager, IRegionProvider regionProvider,
      RegionsProvider regionsProvider, ProfileManager profileManager, AppEvents appEvents,
      GsonProvider gsonProvider, TruecallerClient truecallerClient, HintManager hintManager,
      IDeviceIDProvider deviceId, CategoriesRepository categoriesRepository,
      DeferredDeepLinkManager deferredDeepLinkManager, LinkManager linkManager) {
    return new HomeViewModel(api, ctrTracker, converter, appPreferences, userPreferences, adViewsTracker, eventsManager, configProvider, sponsoredAdsManager, regionProvider, regionsProvider, profileManager, appEvents, gsonProvider, truecallerClient, hintManager, deviceId, categoriesRepository, deferredDeepLinkManager, linkManager);
  }
}
