/*
 * Builds CVsViewModel instances for Dagger by holding one provider per constructor dependency.
 * Each get call asks all three providers for a value and passes the values to the constructor
 * through newInstance, in the order api, converter, views tracker.
 */
package ng.jiji.app.ui.my_ads.cvs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class CVsViewModel_Factory implements Factory<CVsViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  public CVsViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
  }

  @Override
  public CVsViewModel get() {
    // Providers are queried on every call, so each get returns a new view model; whether its
    // dependencies are shared instances depends on how they are scoped elsewhere.
    return newInstance(apiProvider.get(), converterProvider.get(), adViewsTrackerProvider.get());
  }

  public static CVsViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider) {
    return new CVsViewModel_Factory(apiProvider, converterProvider, adViewsTrackerProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers; the argument order must
   * match the CVsViewModel constructor.
   */
  public static CVsViewModel newInstance(JijiApi api, AdvertsConverter converter,
      IAdvertViewsTracker adViewsTracker) {
    return new CVsViewModel(api, converter, adViewsTracker);
  }
}
