/*
 * Builds LandingDynamicViewModel instances for Dagger from five Providers held since construction.
 * Each get call asks every provider for a value, in a fixed order: API, converter, views tracker,
 * CTR tracker, Gson. It then passes the values straight to newInstance, which calls the view model
 * constructor. The static create builds the factory without the constructor. The static
 * newInstance lets a caller pass ready-made dependencies and skip the providers.
 */
package ng.jiji.app.ui.landing_dynamic;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class LandingDynamicViewModel_Factory implements Factory<LandingDynamicViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  private final Provider<GsonProvider> gsonProvider;

  public LandingDynamicViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider, Provider<GsonProvider> gsonProvider) {
    // The constructor only stores the providers and resolves none of them, so no dependency is
    // built until get runs.
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LandingDynamicViewModel get() {
    // Every call fetches from each provider again, so whether two view models share a dependency
    // depends on how that provider is scoped.
    return newInstance(apiProvider.get(), converterProvider.get(), adViewsTrackerProvider.get(), ctrTrackerProvider.get(), gsonProvider.get());
  }

  public static LandingDynamicViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider, Provider<GsonProvider> gsonProvider) {
    return new LandingDynamicViewModel_Factory(apiProvider, converterProvider, adViewsTrackerProvider, ctrTrackerProvider, gsonProvider);
  }

  /**
   * Parameter order must follow the LandingDynamicViewModel constructor, because arguments are
   * forwarded positionally.
   */
  public static LandingDynamicViewModel newInstance(JijiApi api, AdvertsConverter converter,
      IAdvertViewsTracker adViewsTracker, ListingCTRTracker ctrTracker, GsonProvider gsonProvider) {
    return new LandingDynamicViewModel(api, converter, adViewsTracker, ctrTracker, gsonProvider);
  }
}
