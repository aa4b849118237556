/*
 * Creates SearchViewModel instances for Dagger from five stored providers. get() resolves each
 * provider once and hands the results to newInstance, which forwards them to the view model's
 * constructor. create() is the static way to build the factory, and newInstance serves callers
 * that already hold the dependencies.
 */
package ng.jiji.app.ui.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
    /**
     * All five providers are final and set once in the constructor, so a factory always builds
     * with the same bindings.
     */
    private final Provider<JijiApi> jijiApiProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<IEventsManager> eventsManagerProvider;

    private final Provider<ProfileManager> profileManagerProvider;

    private final Provider<GsonProvider> gsonProvider;

    public SearchViewModel_Factory(Provider<JijiApi> jijiApiProvider,
            Provider<UserPreferences> userPreferencesProvider,
            Provider<IEventsManager> eventsManagerProvider,
            Provider<ProfileManager> profileManagerProvider, Provider<GsonProvider> gsonProvider) {
        this.jijiApiProvider = jijiApiProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public SearchViewModel get() {
        // Each call asks every provider again; whether this yields shared or fresh dependencies
        // depends on how each binding is scoped.
        return newInstance(jijiApiProvider.get(), userPreferencesProvider.get(), eventsManagerProvider.get(), profileManagerProvider.get(), gsonProvider.get());
  }

    public static SearchViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
            Provider<UserPreferences> userPreferencesProvider,
            Provider<IEventsManager> eventsManagerProvider,
            Provider<ProfileManager> profileManagerProvider,
            Provider<GsonProvider> gsonProvider) {
        // Returns a fresh factory each time rather than a shared one.
        return new SearchViewModel_Factory(jijiApiProvider, userPreferencesProvider, eventsManagerProvider, profileManagerProvider, gsonProvider);
  }

    public static SearchViewModel newInstance(JijiApi jijiApi, UserPreferences userPreferences,
            IEventsManager eventsManager, ProfileManager profileManager, GsonProvider gsonProvider) {
        // Parameter order must follow SearchViewModel's constructor: api, user preferences, events
        // manager, profile manager, Gson provider.
        return new SearchViewModel(jijiApi, userPreferences, eventsManager, profileManager, gsonProvider);
  }
}
