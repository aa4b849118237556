/*
 * Builds SavedViewModel for Dagger. The constructor or create() stores four providers, and each
 * get() pulls one dependency from every provider and passes them to newInstance, which calls the
 * view model's constructor. newInstance can also be called directly when the dependencies are
 * already in hand.
 */
package ng.jiji.app.ui.saved;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.storage.RegionsProvider;

public final class SavedViewModel_Factory implements Factory<SavedViewModel> {
    /**
     * Providers are kept instead of values, so dependencies are resolved only when get() runs.
     */
    private final javax.inject.Provider<JijiApi> apiProvider;

    private final javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider;

    private final javax.inject.Provider<RegionsProvider> regionsProvider;

    private final javax.inject.Provider<ProfileManager> profileManagerProvider;

    public SavedViewModel_Factory(javax.inject.Provider<JijiApi> apiProvider,
            javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider,
            javax.inject.Provider<RegionsProvider> regionsProvider,
            javax.inject.Provider<ProfileManager> profileManagerProvider) {
        this.apiProvider = apiProvider;
        this.categoriesRepositoryProvider = categoriesRepositoryProvider;
        this.regionsProvider = regionsProvider;
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override
    public SavedViewModel get() {
        // Pulls all four providers on every call, in the constructor's parameter order, so each
        // view model gets whatever instance each binding's scope hands out.
        return newInstance(apiProvider.get(), categoriesRepositoryProvider.get(), regionsProvider.get(), profileManagerProvider.get());
    }

    public static SavedViewModel_Factory create(
            javax.inject.Provider<JijiApi> apiProvider,
            javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider,
            javax.inject.Provider<RegionsProvider> regionsProvider,
            javax.inject.Provider<ProfileManager> profileManagerProvider) {
        // Makes a new factory on each call; the factory itself is not cached.
        return new SavedViewModel_Factory(apiProvider, categoriesRepositoryProvider, regionsProvider, profileManagerProvider);
    }

    public static SavedViewModel newInstance(JijiApi api, CategoriesRepository categoriesRepository,
                                             RegionsProvider regionsProvider,
                                             ProfileManager profileManager) {
        // Argument order must match SavedViewModel's constructor: api, categories repository,
        // regions provider, profile manager.
        return new SavedViewModel(api, categoriesRepository, regionsProvider, profileManager);
    }
}
