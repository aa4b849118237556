/*
 * Builds FeedbacksViewModel objects for Dagger from two stored providers. get pulls a JijiApi and
 * a ProfileManager and passes both to newInstance, which calls the constructor. create wraps the
 * same two providers in a new factory.
 */
package ng.jiji.app.ui.feedbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class FeedbacksViewModel_Factory implements Factory<FeedbacksViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public FeedbacksViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.apiProvider = apiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public FeedbacksViewModel get() {
    // Arguments go in constructor order, api first and profileManager second; a new view model is
    // built on every call.
    return newInstance(apiProvider.get(), profileManagerProvider.get());
  }

  public static FeedbacksViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new FeedbacksViewModel_Factory(apiProvider, profileManagerProvider);
  }

  /**
   * Static so callers holding ready instances can construct the view model without going through
   * providers.
   */
  public static FeedbacksViewModel newInstance(JijiApi api, ProfileManager profileManager) {
    return new FeedbacksViewModel(api, profileManager);
  }
}
