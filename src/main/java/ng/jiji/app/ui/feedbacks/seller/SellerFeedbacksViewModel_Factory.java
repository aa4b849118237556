/*
 * Builds SellerFeedbacksViewModel instances for Dagger from two providers, one for the API client
 * and one for the profile manager. Each get() takes one value from each provider, API first, and
 * passes both to newInstance, which calls the view model constructor. create and the public
 * constructor are two equal ways to obtain a factory.
 */
package ng.jiji.app.ui.feedbacks.seller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class SellerFeedbacksViewModel_Factory implements Factory<SellerFeedbacksViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public SellerFeedbacksViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public SellerFeedbacksViewModel get() {
    // newInstance always calls the constructor, so every get() returns a new view model rather
    // than a shared one.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static SellerFeedbacksViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new SellerFeedbacksViewModel_Factory(apiProvider, profileManagerProvider);
  }

  public static SellerFeedbacksViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new SellerFeedbacksViewModel(api, profileManager);
  }
}
