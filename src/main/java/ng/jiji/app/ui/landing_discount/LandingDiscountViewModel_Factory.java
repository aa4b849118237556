/*
 * Builds LandingDiscountViewModel instances for Dagger from four held providers: API, adverts
 * converter, advert views tracker and context utilities. The constructor only stores them, get
 * resolves each one, and newInstance passes the results to the view model constructor. How often a
 * new dependency object appears depends on each binding's scope.
 */
package ng.jiji.app.ui.landing_discount;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.ContextUtilsProvider;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class LandingDiscountViewModel_Factory implements Factory<LandingDiscountViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<ContextUtilsProvider> contextUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * does not create any dependency.
   */
  public LandingDiscountViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.contextUtilsProvider = contextUtilsProvider;
  }

  @Override
  public LandingDiscountViewModel get() {
    // All four providers are resolved again on every call, in the same order as the view model
    // constructor's parameters, with context utilities last.
    return newInstance(jijiApiProvider.get(), converterProvider.get(), adViewsTrackerProvider.get(), contextUtilsProvider.get());
  }

  public static LandingDiscountViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider) {
    return new LandingDiscountViewModel_Factory(jijiApiProvider, converterProvider, adViewsTrackerProvider, contextUtilsProvider);
  }

  /**
   * Static, so callers that hold all four dependencies can build the view model without creating a
   * factory.
   */
  public static LandingDiscountViewModel newInstance(JijiApi jijiApi, AdvertsConverter converter,
      IAdvertViewsTracker adViewsTracker, ContextUtilsProvider contextUtilsProvider) {
    return new LandingDiscountViewModel(jijiApi, converter, adViewsTracker, contextUtilsProvider);
  }
}
