/*
 * Assembles a PostAdViewModel from fifteen dependencies, covering form fields, API access,
 * profile, categories, regions, configuration, analytics, rating and file handling. Each
 * dependency arrives as a Provider stored in its own field, and create or the constructor captures
 * them. get resolves every provider once per call and forwards the values to newInstance, which
 * invokes the view model constructor. Any change to the view model's parameters must be mirrored
 * in the constructor, create, get and newInstance together, keeping one argument order across all
 * four.
 */
package ng.jiji.app.ui.post_ad;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.managers.RateAppManager;
import ng.jiji.app.provider.ContextUtilsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.repository.CategoriesRepository;
import ng.jiji.app.trackers.IScreenViewsTracker;
import ng.jiji.categories.providers.ICategoriesProvider;
import ng.jiji.regions.providers.IRegionsProvider;

public final class PostAdViewModel_Factory implements Factory<PostAdViewModel> {
    /**
     * Fields are listed alphabetically, not in constructor order. The parameter positions that
     * matter are fixed by the constructor, get and newInstance.
     */
    private final Provider<AdvertFormRepository> advertFormRepositoryProvider;
    private final Provider<JijiApi> apiProvider;
    private final Provider<CategoriesRepository> categoriesRepositoryProvider;
    /**
     * Holds the ICategoriesProvider dependency, which is separate from
     * categoriesRepositoryProvider. The two are passed fifth and sixth to the view model.
     */
    private final Provider<ICategoriesProvider> categoryProvider;
    private final Provider<ConfigProvider> configProvider;
    private final Provider<ContextUtilsProvider> contextUtilsProvider;
    private final Provider<IEventsLogger> eventLoggerProvider;
    private final Provider<FieldsManager> fieldsManagerProvider;
    private final Provider<FileHelper> fileHelperProvider;
    private final Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider;
    private final Provider<GsonProvider> gsonProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<IRegionsProvider> regionsProvider;
    private final Provider<RateAppManager> rateAppManagerProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * Parameters follow the view model's constructor order, fieldsManager first and rateAppManager
     * last. Only the references are stored; no provider is queried here, so building the factory
     * creates no dependency.
     */
    public PostAdViewModel_Factory(Provider<FieldsManager> fieldsManagerProvider, Provider<JijiApi> apiProvider, Provider<ProfileManager> profileManagerProvider2, Provider<AdvertFormRepository> advertFormRepositoryProvider2, Provider<ICategoriesProvider> categoryProvider2, Provider<CategoriesRepository> categoriesRepositoryProvider2, Provider<IEventsLogger> eventLoggerProvider2, Provider<ContextUtilsProvider> contextUtilsProvider2, Provider<FileHelper> fileHelperProvider2, Provider<UserPreferences> userPreferencesProvider2, Provider<IRegionsProvider> regionsProvider2, Provider<ConfigProvider> configProvider2, Provider<GsonProvider> gsonProvider2, Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider2, Provider<RateAppManager> rateAppManagerProvider2) {
        this.fieldsManagerProvider = fieldsManagerProvider;
        this.apiProvider = apiProvider;
        this.profileManagerProvider = profileManagerProvider2;
        this.advertFormRepositoryProvider = advertFormRepositoryProvider2;
        this.categoryProvider = categoryProvider2;
        this.categoriesRepositoryProvider = categoriesRepositoryProvider2;
        this.eventLoggerProvider = eventLoggerProvider2;
        this.contextUtilsProvider = contextUtilsProvider2;
        this.fileHelperProvider = fileHelperProvider2;
        this.userPreferencesProvider = userPreferencesProvider2;
        this.regionsProvider = regionsProvider2;
        this.configProvider = configProvider2;
        this.gsonProvider = gsonProvider2;
        this.globalScreenViewsTrackerProvider = globalScreenViewsTrackerProvider2;
        this.rateAppManagerProvider = rateAppManagerProvider2;
    }

    @Override
    public PostAdViewModel get() {
        // Calls get on all fifteen providers in constructor order and passes the results straight
        // through. No result is cached, so each call yields a fresh view model, and dependencies
        // are shared only when their providers return shared instances. For example, two calls
        // give two view models that hold the same FileHelper only if its provider is scoped.
        return newInstance(this.fieldsManagerProvider.get(), this.apiProvider.get(), this.profileManagerProvider.get(), this.advertFormRepositoryProvider.get(), this.categoryProvider.get(), this.categoriesRepositoryProvider.get(), this.eventLoggerProvider.get(), this.contextUtilsProvider.get(), this.fileHelperProvider.get(), this.userPreferencesProvider.get(), this.regionsProvider.get(), this.configProvider.get(), this.gsonProvider.get(), this.globalScreenViewsTrackerProvider.get(), this.rateAppManagerProvider.get());
    }

    public static PostAdViewModel_Factory create(Provider<FieldsManager> fieldsManagerProvider2, Provider<JijiApi> apiProvider2, Provider<ProfileManager> profileManagerProvider2, Provider<AdvertFormRepository> advertFormRepositoryProvider2, Provider<ICategoriesProvider> categoryProvider2, Provider<CategoriesRepository> categoriesRepositoryProvider2, Provider<IEventsLogger> eventLoggerProvider2, Provider<ContextUtilsProvider> contextUtilsProvider2, Provider<FileHelper> fileHelperProvider2, Provider<UserPreferences> userPreferencesProvider2, Provider<IRegionsProvider> regionsProvider2, Provider<ConfigProvider> configProvider2, Provider<GsonProvider> gsonProvider2, Provider<IScreenViewsTracker> globalScreenViewsTrackerProvider2, Provider<RateAppManager> rateAppManagerProvider2) {
        // Takes the same fifteen providers in the same order as the constructor and returns a new
        // factory. It adds no checks, so a null provider fails only when get dereferences it.
        return new PostAdViewModel_Factory(fieldsManagerProvider2, apiProvider2, profileManagerProvider2, advertFormRepositoryProvider2, categoryProvider2, categoriesRepositoryProvider2, eventLoggerProvider2, contextUtilsProvider2, fileHelperProvider2, userPreferencesProvider2, regionsProvider2, configProvider2, gsonProvider2, globalScreenViewsTrackerProvider2, rateAppManagerProvider2);
    }

    public static PostAdViewModel newInstance(FieldsManager fieldsManager, JijiApi api, ProfileManager profileManager, AdvertFormRepository advertFormRepository, ICategoriesProvider categoryProvider2, CategoriesRepository categoriesRepository, IEventsLogger eventLogger, ContextUtilsProvider contextUtilsProvider2, FileHelper fileHelper, UserPreferences userPreferences, IRegionsProvider regionsProvider2, ConfigProvider configProvider2, GsonProvider gsonProvider2, IScreenViewsTracker globalScreenViewsTracker, RateAppManager rateAppManager) {
        // Skips the providers entirely, so a caller that already holds concrete dependencies can
        // build the view model directly, using the identical argument order.
        return new PostAdViewModel(fieldsManager, api, profileManager, advertFormRepository, categoryProvider2, categoriesRepository, eventLogger, contextUtilsProvider2, fileHelper, userPreferences, regionsProvider2, configProvider2, gsonProvider2, globalScreenViewsTracker, rateAppManager);
    }
}
