/*
 * Supplies FieldsManager instances to Dagger from a regions provider and a ConfigProvider. create
 * wraps the two providers, and get resolves both and hands them to newInstance, which calls the
 * constructor.
 */
package ng.jiji.app.ui.post_ad;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.regions.providers.IRegionsProvider;

public final class FieldsManager_Factory implements Factory<FieldsManager> {
    private final Provider<IRegionsProvider> regionsProvider;
    private final Provider<ConfigProvider> configProvider;

    public FieldsManager_Factory(Provider<IRegionsProvider> regionsProvider2, Provider<ConfigProvider> configProvider2) {
        this.regionsProvider = regionsProvider2;
        this.configProvider = configProvider2;
    }

    @Override
    public FieldsManager get() {
        // Arguments are resolved in constructor order, regions first and then config, and no
        // instance is kept between calls.
        return newInstance(this.regionsProvider.get(), this.configProvider.get());
    }

    public static FieldsManager_Factory create(Provider<IRegionsProvider> regionsProvider2, Provider<ConfigProvider> configProvider2) {
        return new FieldsManager_Factory(regionsProvider2, configProvider2);
    }

    public static FieldsManager newInstance(IRegionsProvider regionsProvider2, ConfigProvider configProvider2) {
        return new FieldsManager(regionsProvider2, configProvider2);
    }
}
