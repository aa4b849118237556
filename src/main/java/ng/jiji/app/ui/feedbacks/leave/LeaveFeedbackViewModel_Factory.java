/*
 * Builds LeaveFeedbackViewModel objects for Dagger from four stored providers: JijiApi,
 * FileHelper, ConfigProvider and RateAppManager. get pulls one value from each and passes them to
 * newInstance, which calls the constructor. create wraps the four providers in a new factory, and
 * newInstance accepts ready instances directly. The constructor, newInstance, get and the fields
 * must all keep the same four dependencies in the same order.
 */
package ng.jiji.app.ui.feedbacks.leave;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.managers.RateAppManager;

public final class LeaveFeedbackViewModel_Factory implements Factory<LeaveFeedbackViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<RateAppManager> rateAppManagerProvider;

  public LeaveFeedbackViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<FileHelper> fileHelperProvider, Provider<ConfigProvider> configProvider,
      Provider<RateAppManager> rateAppManagerProvider) {
    this.apiProvider = apiProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.configProvider = configProvider;
    this.rateAppManagerProvider = rateAppManagerProvider;
  }

  @Override
  public LeaveFeedbackViewModel get() {
    // Providers are queried in constructor order, api, fileHelper, configProvider, then
    // rateAppManager, and a new view model is built on every call.
    return newInstance(apiProvider.get(), fileHelperProvider.get(), configProvider.get(), rateAppManagerProvider.get());
  }

  public static LeaveFeedbackViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<FileHelper> fileHelperProvider, Provider<ConfigProvider> configProvider,
      Provider<RateAppManager> rateAppManagerProvider) {
    return new LeaveFeedbackViewModel_Factory(apiProvider, fileHelperProvider, configProvider, rateAppManagerProvider);
  }

  public static LeaveFeedbackViewModel newInstance(JijiApi api, FileHelper fileHelper,
      ConfigProvider configProvider, RateAppManager rateAppManager) {
    // The four parameters have distinct types, so a reordering mistake here fails to compile
    // rather than mixing up dependencies.
    return new LeaveFeedbackViewModel(api, fileHelper, configProvider, rateAppManager);
  }
}
