/*
 * Builds PhoneConfirmViewModel instances for Dagger. The stored providers supply a JijiApi, a
 * ProfileManager and an IEventsManager on each get call. newInstance then passes them to the view
 * model constructor in exactly that order. The factory holds nothing but the providers, so any
 * sharing of the dependencies between view models depends on how those providers are scoped.
 */
package ng.jiji.app.ui.settings.phone_numbers.confirm;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class PhoneConfirmViewModel_Factory implements Factory<PhoneConfirmViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  public PhoneConfirmViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public PhoneConfirmViewModel get() {
    // Each call asks every provider again and constructs a new view model, even when the providers
    // return shared objects.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), eventsManagerProvider.get());
  }

  /**
   * Static construction path that does the same thing as the constructor and stores the three
   * providers as given.
   */
  public static PhoneConfirmViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    return new PhoneConfirmViewModel_Factory(jijiApiProvider, profileManagerProvider, eventsManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already has, bypassing any
   * provider.
   */
  public static PhoneConfirmViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager,
      IEventsManager eventsManager) {
    return new PhoneConfirmViewModel(jijiApi, profileManager, eventsManager);
  }
}
