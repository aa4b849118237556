/*
 * Produces DiscountStepsViewModel objects for Dagger. It keeps providers for the profile manager
 * and the API. On each get it resolves both and hands them to the constructor, profile manager
 * first.
 */
package ng.jiji.app.ui.my_ads.discount.steps;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class DiscountStepsViewModel_Factory implements Factory<DiscountStepsViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<JijiApi> jijiApiProvider;

  public DiscountStepsViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<JijiApi> jijiApiProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public DiscountStepsViewModel get() {
    // Each call resolves both providers and builds a new view model, so no instance is cached in
    // this factory.
    return newInstance(profileManagerProvider.get(), jijiApiProvider.get());
  }

  public static DiscountStepsViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider, Provider<JijiApi> jijiApiProvider) {
    return new DiscountStepsViewModel_Factory(profileManagerProvider, jijiApiProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; the parameter order
   * matches the constructor.
   */
  public static DiscountStepsViewModel newInstance(ProfileManager profileManager, JijiApi jijiApi) {
    return new DiscountStepsViewModel(profileManager, jijiApi);
  }
}
