/*
 * Creates NotificationsViewModel instances for Dagger from six dependencies: a profile manager, an
 * events manager, a Gson provider, a notifications repository, a notifications manager and the
 * API. The constructor stores one Provider for each dependency. get resolves all six and passes
 * them to the static newInstance, which calls the view model constructor with them in that order.
 * The static create builds a factory from the same six providers.
 */
package ng.jiji.app.ui.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.NotificationsManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.NotificationsRepository;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<JijiApi> apiProvider;

  public NotificationsViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<JijiApi> apiProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // All six providers are asked on every call, in constructor parameter order. Whether a
    // provider returns a fresh object or a shared one depends on that binding's scope.
    return newInstance(profileManagerProvider.get(), eventsManagerProvider.get(), gsonProvider.get(), notificationsRepositoryProvider.get(), notificationsManagerProvider.get(), apiProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<GsonProvider> gsonProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<JijiApi> apiProvider) {
    return new NotificationsViewModel_Factory(profileManagerProvider, eventsManagerProvider, gsonProvider, notificationsRepositoryProvider, notificationsManagerProvider, apiProvider);
  }

  /**
   * The argument order must match the NotificationsViewModel constructor. All six parameter types
   * differ, so a swapped argument fails to compile rather than silently passing the wrong object.
   */
  public static NotificationsViewModel newInstance(ProfileManager profileManager,
      IEventsManager eventsManager, GsonProvider gson,
      NotificationsRepository notificationsRepository,
      NotificationsManager notificationsManager, JijiApi jijiApi) {
    return new NotificationsViewModel(profileManager, eventsManager, gson, notificationsRepository, notificationsManager, jijiApi);
  }
}
