/*
 * Builds LandingViewModel instances for Dagger from four held providers: API, adverts converter,
 * advert views tracker and listing CTR tracker. The constructor only stores them, get resolves
 * each one, and newInstance passes the results to the view model constructor. How often a new
 * dependency object appears depends on each binding's scope.
 */
package ng.jiji.app.ui.landing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<ListingCTRTracker> ctrTrackerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * does not create any dependency.
   */
  public LandingViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.ctrTrackerProvider = ctrTrackerProvider;
  }

  @Override
  public LandingViewModel get() {
    // All four providers are resolved again on every call, in the same order as the view model
    // constructor's parameters.
    return newInstance(jijiApiProvider.get(), converterProvider.get(), adViewsTrackerProvider.get(), ctrTrackerProvider.get());
  }

  public static LandingViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ListingCTRTracker> ctrTrackerProvider) {
    return new LandingViewModel_Factory(jijiApiProvider, converterProvider, adViewsTrackerProvider, ctrTrackerProvider);
  }

  /**
   * Static, so callers that hold all four dependencies can build the view model without a factory.
   */
  public static LandingViewModel newInstance(JijiApi jijiApi, AdvertsConverter converter,
      IAdvertViewsTracker adViewsTracker, ListingCTRTracker ctrTracker) {
    return new LandingViewModel(jijiApi, converter, adViewsTracker, ctrTracker);
  }
}
