/*
 * Builds SimilarViewModel instances for Dagger from four Providers, one for each constructor
 * argument: the API client, the profile manager, the advert converter and the advert views
 * tracker. create only stores the providers. get resolves all four afresh on every call and
 * forwards them to newInstance in constructor order. newInstance calls the constructor directly
 * for callers that already hold the values.
 */
package ng.jiji.app.ui.similar;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class SimilarViewModel_Factory implements Factory<SimilarViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AdvertsConverter> converterProvider;

  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  public SimilarViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.converterProvider = converterProvider;
    this.adViewsTrackerProvider = adViewsTrackerProvider;
  }

  @Override
  public SimilarViewModel get() {
    // Java evaluates the arguments from left to right, so if one provider throws, the later
    // providers are not called and no view model is built.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), converterProvider.get(), adViewsTrackerProvider.get());
  }

  public static SimilarViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<AdvertsConverter> converterProvider,
      Provider<IAdvertViewsTracker> adViewsTrackerProvider) {
    return new SimilarViewModel_Factory(jijiApiProvider, profileManagerProvider, converterProvider, adViewsTrackerProvider);
  }

  /**
   * The parameter order must match the SimilarViewModel constructor; a change there needs matching
   * edits here, in get and in the factory constructor.
   */
  public static SimilarViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager,
      AdvertsConverter converter, IAdvertViewsTracker adViewsTracker) {
    return new SimilarViewModel(jijiApi, profileManager, converter, adViewsTracker);
  }
}
