/*
 * Dagger factory building PushManager from a NotificationsManager, a GsonProvider and an
 * application Context, each taken from its provider on every get() call; newInstance runs the
 * constructor and create() builds the factory from the three providers.
 */
package ng.jiji.app.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({"rawtypes"})
public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  // Supplies a GsonProvider object, though the field name reads like a plain provider.
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<Context> appContextProvider;

  public PushManager_Factory(Provider<NotificationsManager> notificationsManagerProvider,
      Provider<GsonProvider> gsonProvider, Provider<Context> appContextProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PushManager get() {
    // Queried in constructor order: notifications manager, GsonProvider, then context.
    return newInstance(notificationsManagerProvider.get(), gsonProvider.get(), appContextProvider.get());
  }

  public static PushManager_Factory create(Provider<NotificationsManager> notificationsManagerProvider,
      Provider<GsonProvider> gsonProvider, Provider<Context> appContextProvider) {
    return new PushManager_Factory(notificationsManagerProvider, gsonProvider, appContextProvider);
  }

  public static PushManager newInstance(NotificationsManager notificationsManager,
      GsonProvider gsonProvider, Context appContext) {
    return new PushManager(notificationsManager, gsonProvider, appContext);
  }
}
