/*
 * Builds FreeEvaluationViewModel instances for Dagger from providers of the API client and the
 * profile manager. On each get() one value is taken from each provider, API client first, and both
 * go to newInstance, which calls the view model constructor. create and the public constructor
 * give the same factory.
 */
package ng.jiji.app.ui.free_evaluation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class FreeEvaluationViewModel_Factory implements Factory<FreeEvaluationViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public FreeEvaluationViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public FreeEvaluationViewModel get() {
    // A new view model is constructed on every call, since newInstance never reuses an earlier
    // one.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static FreeEvaluationViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new FreeEvaluationViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  public static FreeEvaluationViewModel newInstance(JijiApi jijiApi,
      ProfileManager profileManager) {
    return new FreeEvaluationViewModel(jijiApi, profileManager);
  }
}
