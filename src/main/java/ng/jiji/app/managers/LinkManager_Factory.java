/*
 * Dagger factory that holds six providers and turns them into a LinkManager. get() draws one value
 * from every provider and hands them to newInstance, which calls the constructor, so each call
 * yields a new LinkManager. create() is the static way to build the factory from the same six
 * providers in the same order.
 */
package ng.jiji.app.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.provider.ContextUtilsProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.repository.NotificationsRepository;

@SuppressWarnings({"rawtypes"})
public final class LinkManager_Factory implements Factory<LinkManager> {
  private final Provider<ProfileManager> profileManagerProvider;

  // Named eventsManagerProvider but supplies an IEventsLogger.
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  // Supplies a ContextUtilsProvider, not an Android Context.
  private final Provider<ContextUtilsProvider> contextProvider;

  public LinkManager_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<ContextUtilsProvider> contextProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkManager get() {
    // The six argument types are all distinct, so passing them in the wrong order fails to compile
    // rather than mixing up dependencies; providers are queried left to right.
    return newInstance(profileManagerProvider.get(), eventsManagerProvider.get(), userPreferencesProvider.get(), categoriesRepositoryProvider.get(), notificationsRepositoryProvider.get(), contextProvider.get());
  }

  public static LinkManager_Factory create(Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<ContextUtilsProvider> contextProvider) {
    return new LinkManager_Factory(profileManagerProvider, eventsManagerProvider, userPreferencesProvider, categoriesRepositoryProvider, notificationsRepositoryProvider, contextProvider);
  }

  // Usable without the factory when all six dependencies are already at hand.
  public static LinkManager newInstance(ProfileManager profileManager,
      IEventsLogger eventsManager, UserPreferences userPreferences,
      CategoriesRepository categoriesRepository, NotificationsRepository notificationsRepository,
      ContextUtilsProvider context) {
    return new LinkManager(profileManager, eventsManager, userPreferences, categoriesRepository, notificationsRepository, context);
  }
}
