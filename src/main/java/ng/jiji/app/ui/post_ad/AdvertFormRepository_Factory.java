/*
 * Builds AdvertFormRepository objects for Dagger. It holds providers for the Api, AppPreferences
 * and Gson dependencies. Each time get is called, it pulls one value from each provider and passes
 * them to the repository constructor through newInstance.
 */
package ng.jiji.app.ui.post_ad;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;
import ng.jiji.app.config.AppPreferences;

public final class AdvertFormRepository_Factory implements Factory<AdvertFormRepository> {
    private final Provider<Api> apiProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public AdvertFormRepository_Factory(Provider<Api> apiProvider2, Provider<AppPreferences> preferencesProvider2, Provider<Gson> gsonProvider2) {
        this.apiProvider = apiProvider2;
        this.preferencesProvider = preferencesProvider2;
        this.gsonProvider = gsonProvider2;
    }

    @Override
    public AdvertFormRepository get() {
        // Each provider is queried on every call, so whether repositories share dependencies
        // depends on how those providers are scoped. The factory itself caches nothing.
        return newInstance(this.apiProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
    }

    public static AdvertFormRepository_Factory create(Provider<Api> apiProvider2, Provider<AppPreferences> preferencesProvider2, Provider<Gson> gsonProvider2) {
        return new AdvertFormRepository_Factory(apiProvider2, preferencesProvider2, gsonProvider2);
    }

    public static AdvertFormRepository newInstance(Api api, AppPreferences preferences, Gson gson) {
        return new AdvertFormRepository(api, preferences, gson);
    }
}
