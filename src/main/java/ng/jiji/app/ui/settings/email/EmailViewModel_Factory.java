/*
 * Creates EmailViewModel objects from three providers held by the factory. Each get call asks the
 * API, profile manager and events manager providers for one value each, in that order, and passes
 * them to newInstance, which calls the view model constructor. The static create method and the
 * public constructor build the same factory. newInstance also serves callers that already hold all
 * three dependencies.
 */
package ng.jiji.app.ui.settings.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  public EmailViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public EmailViewModel get() {
    // Nothing is cached here, so every call yields a new EmailViewModel.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get(), eventsManagerProvider.get());
  }

  public static EmailViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    return new EmailViewModel_Factory(jijiApiProvider, profileManagerProvider, eventsManagerProvider);
  }

  public static EmailViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager,
      IEventsManager eventsManager) {
    return new EmailViewModel(jijiApi, profileManager, eventsManager);
  }
}
