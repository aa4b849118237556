/*
 * Fills the gsonProvider field of a NotificationsFragment that already exists. injectMembers takes
 * a GsonProvider from the stored provider and hands it to the static injectGsonProvider, which
 * assigns the field.
 */
package ng.jiji.app.ui.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public NotificationsFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new NotificationsFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(NotificationsFragment instance, GsonProvider gsonProvider) {
    // The field is written from another class, so it must not be private. It is set only after
    // construction and cannot be used in the fragment's constructor.
    instance.gsonProvider = gsonProvider;
  }
}
