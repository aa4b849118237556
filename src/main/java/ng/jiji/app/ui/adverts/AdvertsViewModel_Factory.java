/*
 * Supplies AdvertsViewModel to Dagger through eighteen Providers, one per constructor parameter.
 * create and the constructor only store the providers, so no dependency is fetched until a view
 * model is requested. get() resolves all eighteen and forwards them to newInstance, which passes
 * them positionally to the AdvertsViewModel constructor. Every parameter has a distinct type, so
 * an argument placed in the wrong position fails to compile rather than silently miswiring a
 * dependency.
 */
package ng.jiji.app.ui.adverts;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.ApiCrm;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.monetize.SponsoredAdsManager;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.storage.RegionsProvider;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.regions.providers.IRegionProvider;

/**
 * A view model built here receives an AdvertsConverter through converterProvider. Requesting one
 * therefore also resolves whatever that provider needs for the converter.
 */
public final class AdvertsViewModel_Factory implements Factory<AdvertsViewModel> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<JijiApi> apiProvider;

  private final Provider<ApiCrm> apiCrmProvider;

  /**
   * Despite the field name, the type held here is IEventsLogger. The same name carries through to
   * the eventsManager parameter of newInstance.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * IRegionProvider, from the regions package, is a different type from the RegionsProvider held
   * further down. Keep the two apart when editing the argument lists.
   */
  private final Provider<IRegionProvider> regionProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<SponsoredAdsManager> sponsoredAdsManagerProvider;

  private final Provider<AdvertsConverter> converterProvider;

  /**
   * RegionsProvider comes from the app's storage package, unlike the IRegionProvider above.
   */
  private final Provider<RegionsProvider> regionsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<DomainsProvider> domainsProvider;

  private final Provider<LinkManager> linkManagerProvider;

  /**
   * Stores the providers without calling any of them. The parameter order must match create, which
   * forwards its arguments unchanged.
   */
  public AdvertsViewModel_Factory(Provider<ConfigProvider> configProvider,
      Provider<JijiApi> apiProvider, Provider<ApiCrm> apiCrmProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IRegionProvider> regionProvider, Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<AdvertsConverter> converterProvider, Provider<RegionsProvider> regionsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<HintManager> hintManagerProvider, Provider<DomainsProvider> domainsProvider,
      Provider<LinkManager> linkManagerProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.apiCrmProvider = apiCrmProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.regionProvider = regionProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.sponsoredAdsManagerProvider = sponsoredAdsManagerProvider;
    this.converterProvider = converterProvider;
    this.regionsProvider = regionsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.gsonProvider = gsonProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.domainsProvider = domainsProvider;
    this.linkManagerProvider = linkManagerProvider;
  }

  @Override
  public AdvertsViewModel get() {
    // Java evaluates these eighteen provider calls left to right on every get(). If one provider
    // throws, the later providers are never called and no view model is built.
    return newInstance(configProvider.get(), apiProvider.get(), apiCrmProvider.get(), eventsManagerProvider.get(), adViewsTrackerProvider.get(), categoriesRepositoryProvider.get(), regionProvider.get(), ctrTrackerProvider.get(), sponsoredAdsManagerProvider.get(), converterProvider.get(), regionsProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get(), profileManagerProvider.get(), gsonProvider.get(), hintManagerProvider.get(), domainsProvider.get(), linkManagerProvider.get());
  }

  /**
   * Static constructor used by wiring code; it is the same as calling new with these arguments.
   */
  public static AdvertsViewModel_Factory create(Provider<ConfigProvider> configProvider,
      Provider<JijiApi> apiProvider, Provider<ApiCrm> apiCrmProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IRegionProvider> regionProvider, Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider,
      Provider<AdvertsConverter> converterProvider, Provider<RegionsProvider> regionsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<HintManager> hintManagerProvider, Provider<DomainsProvider> domainsProvider,
      Provider<LinkManager> linkManagerProvider) {
    return new AdvertsViewModel_Factory(configProvider, apiProvider, apiCrmProvider, eventsManagerProvider, adViewsTrackerProvider, categoriesRepositoryProvider, regionProvider, ctrTrackerProvider, sponsoredAdsManagerProvider, converterProvider, regionsProvider, appPreferencesProvider, userPreferencesProvider, profileManagerProvider, gsonProvider, hintManagerProvider, domainsProvider, linkManagerProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies. get() delegates here, so the
   * constructor call exists in exactly one place.
   */
  public static AdvertsViewModel newInstance(ConfigProvider configProvider, JijiApi api,
      ApiCrm apiCrm, IEventsLogger eventsManager, IAdvertViewsTracker adViewsTracker,
      CategoriesRepository categoriesRepository, IRegionProvider regionProvider,
      ListingCTRTracker ctrTracker, SponsoredAdsManager sponsoredAdsManager,
      AdvertsConverter converter, RegionsProvider regionsProvider,
      AppPreferences appPreferences, UserPreferences userPreferences,
      ProfileManager profileManager, GsonProvider gsonProvider, HintManager hintManager,
      DomainsProvider domainsProvider, LinkManager linkManager) {
    return new AdvertsViewModel(configProvider, api, apiCrm, eventsManager, adViewsTracker, categoriesRepository, regionProvider, ctrTracker, sponsoredAdsManager, converter, regionsProvider, appPreferences, userPreferences, profileManager, gsonProvider, hintManager, domainsProvider, linkManager);
  }
}
