/*
 * Builds SellerViewModel objects as a Dagger Factory from eight dependencies, which cover the API,
 * tracking and logging, preferences, profile and sponsored ads. The constructor stores one
 * Provider per dependency without resolving any of them. Each get call resolves all eight
 * Providers and hands the results to newInstance, which calls the SellerViewModel constructor.
 * create is a static alias for the constructor. newInstance can also be called directly with
 * objects that are already resolved.
 */
package ng.jiji.app.ui.seller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.monetize.SponsoredAdsManager;
import ng.jiji.app.trackers.SessionViewsManager;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class SellerViewModel_Factory implements Factory<SellerViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<AdvertsConverter> adsConverterProvider;

  private final Provider<SessionViewsManager> adViewsTrackerProvider;

  private final Provider<IEventsLogger> eventsTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SponsoredAdsManager> sponsoredAdsManagerProvider;

  /**
   * The constructor only stores the Providers, so no dependency is looked up until get runs. A
   * null Provider therefore fails only at get time, not here.
   */
  public SellerViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<AdvertsConverter> adsConverterProvider,
      Provider<SessionViewsManager> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider) {
    this.apiProvider = apiProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.adsConverterProvider = adsConverterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.sponsoredAdsManagerProvider = sponsoredAdsManagerProvider;
  }

  /**
   * A fresh SellerViewModel is built on every call. Whether its dependencies are shared or new
   * depends on the scope behind each Provider, not on this class.
   */
  @Override
  public SellerViewModel get() {
    // Java evaluates the arguments left to right, in the order of newInstance's parameters. If a
    // Provider throws, construction stops and the later Providers are not consulted.
    return newInstance(apiProvider.get(), ctrTrackerProvider.get(), adsConverterProvider.get(), adViewsTrackerProvider.get(), eventsTrackerProvider.get(), appPreferencesProvider.get(), profileManagerProvider.get(), sponsoredAdsManagerProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor, taking the same eight Providers in
   * the same order.
   */
  public static SellerViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider,
      Provider<AdvertsConverter> adsConverterProvider,
      Provider<SessionViewsManager> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<SponsoredAdsManager> sponsoredAdsManagerProvider) {
    return new SellerViewModel_Factory(apiProvider, ctrTrackerProvider, adsConverterProvider, adViewsTrackerProvider, eventsTrackerProvider, appPreferencesProvider, profileManagerProvider, sponsoredAdsManagerProvider);
  }

  /**
   * Construction path that skips Providers. get routes through it, so any change to the
   * SellerViewModel constructor signature has to be matched here and in get.
   */
  public static SellerViewModel newInstance(JijiApi api, ListingCTRTracker ctrTracker,
      AdvertsConverter adsConverter, SessionViewsManager adViewsTracker,
      IEventsLogger eventsTracker, AppPreferences appPreferences, ProfileManager profileManager,
      SponsoredAdsManager sponsoredAdsManager) {
    return new SellerViewModel(api, ctrTracker, adsConverter, adViewsTracker, eventsTracker, appPreferences, profileManager, sponsoredAdsManager);
  }
}
