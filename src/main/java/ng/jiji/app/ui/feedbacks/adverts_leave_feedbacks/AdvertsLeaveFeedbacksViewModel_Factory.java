/*
 * Builds AdvertsLeaveFeedbacksViewModel objects for Dagger. get pulls a JijiApi and a
 * ProfileManager from the stored providers and hands them to newInstance, which calls the
 * constructor. The static create and newInstance let callers start from providers or from ready
 * instances.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class AdvertsLeaveFeedbacksViewModel_Factory implements Factory<AdvertsLeaveFeedbacksViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public AdvertsLeaveFeedbacksViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdvertsLeaveFeedbacksViewModel get() {
    // Each call gives a new view model; api is pulled first, then profileManager, matching the
    // constructor's parameter order.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static AdvertsLeaveFeedbacksViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new AdvertsLeaveFeedbacksViewModel_Factory(apiProvider, profileManagerProvider);
  }

  /**
   * Any change to the view model's constructor parameters has to be mirrored here, in get and in
   * the provider fields.
   */
  public static AdvertsLeaveFeedbacksViewModel newInstance(JijiApi api,
      ProfileManager profileManager) {
    return new AdvertsLeaveFeedbacksViewModel(api, profileManager);
  }
}
