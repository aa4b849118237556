/*
 * Dagger factory pairing a NotificationsRepository provider with an application Context provider
 * to build NotificationsManager; each get() pulls both values and constructs a new instance
 * through newInstance, and create() wraps the two providers in a factory.
 */
package ng.jiji.app.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.repository.NotificationsRepository;

@SuppressWarnings({"rawtypes"})
public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public NotificationsManager_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotificationsManager get() {
    // The repository provider is queried before the context provider.
    return newInstance(notificationsRepositoryProvider.get(), appContextProvider.get());
  }

  public static NotificationsManager_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new NotificationsManager_Factory(notificationsRepositoryProvider, appContextProvider);
  }

  public static NotificationsManager newInstance(NotificationsRepository notificationsRepository,
      Context appContext) {
    return new NotificationsManager(notificationsRepository, appContext);
  }
}
