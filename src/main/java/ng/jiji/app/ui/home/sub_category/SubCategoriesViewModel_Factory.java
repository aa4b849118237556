/*
 * Creates SubCategoriesViewModel instances for Dagger from five stored providers, one per
 * constructor dependency. get resolves each provider in parameter order and passes the values to
 * newInstance, which calls the SubCategoriesViewModel constructor; create and the constructor only
 * store the providers.
 */
package ng.jiji.app.ui.home.sub_category;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.repository.CategoriesRepository;

public final class SubCategoriesViewModel_Factory implements Factory<SubCategoriesViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<LinkManager> linkManagerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get runs.
   */
  public SubCategoriesViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<HintManager> hintManagerProvider,
      Provider<LinkManager> linkManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.linkManagerProvider = linkManagerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  /**
   * Every call resolves all five providers anew, left to right, and returns a new view model; a
   * provider that throws stops the call before later providers run.
   */
  @Override
  public SubCategoriesViewModel get() {
    return newInstance(profileManagerProvider.get(), userPreferencesProvider.get(), hintManagerProvider.get(), linkManagerProvider.get(), categoriesRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor, returning a new factory on each call with no checks.
   */
  public static SubCategoriesViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<HintManager> hintManagerProvider,
      Provider<LinkManager> linkManagerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new SubCategoriesViewModel_Factory(profileManagerProvider, userPreferencesProvider, hintManagerProvider, linkManagerProvider, categoriesRepositoryProvider);
  }

  /**
   * Shared construction path for get and for callers holding resolved values; argument order must
   * follow the SubCategoriesViewModel constructor's parameter order.
   */
  public static SubCategoriesViewModel newInstance(ProfileManager profileManager,
      UserPreferences userPreferences, HintManager hintManager, LinkManager linkManager,
      CategoriesRepository categoriesRepository) {
    return new SubCategoriesViewModel(profileManager, userPreferences, hintManager, linkManager, categoriesRepository);
  }
}
