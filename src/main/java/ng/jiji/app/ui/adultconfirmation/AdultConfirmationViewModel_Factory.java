/*
 * Dagger factory for the adult confirmation view model. Its three providers are held from
 * construction, and each get() call resolves all three and passes them, in the same order, through
 * newInstance to the view model constructor, so one new view model is built per call. The static
 * create wraps providers, while newInstance takes ready dependencies.
 */
package ng.jiji.app.ui.adultconfirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;

public final class AdultConfirmationViewModel_Factory implements Factory<AdultConfirmationViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<JijiApi> jijiApiProvider;

  public AdultConfirmationViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<JijiApi> jijiApiProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public AdultConfirmationViewModel get() {
    // Providers are resolved on each call rather than once at construction, so each dependency's
    // scope is decided by its binding, not by this factory.
    return newInstance(profileManagerProvider.get(), userPreferencesProvider.get(), jijiApiProvider.get());
  }

  public static AdultConfirmationViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<JijiApi> jijiApiProvider) {
    return new AdultConfirmationViewModel_Factory(profileManagerProvider, userPreferencesProvider, jijiApiProvider);
  }

  public static AdultConfirmationViewModel newInstance(ProfileManager profileManager,
      UserPreferences userPreferences, JijiApi jijiApi) {
    // Argument order here must match the view model constructor: profile manager, user
    // preferences, then API.
    return new AdultConfirmationViewModel(profileManager, userPreferences, jijiApi);
  }
}
