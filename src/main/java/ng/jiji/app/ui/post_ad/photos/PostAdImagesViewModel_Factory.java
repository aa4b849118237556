/*
 * Builds PostAdImagesViewModel instances for Dagger from five providers: Gson, the events logger,
 * the file helper, config and the API client. Each get() asks every provider for one value and
 * forwards them to newInstance, so whether view models share these dependencies depends on the
 * providers' scoping, not on this class. The static create builds the factory from providers, and
 * newInstance builds the view model from ready values.
 */
package ng.jiji.app.ui.post_ad.photos;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.provider.GsonProvider;

public final class PostAdImagesViewModel_Factory implements Factory<PostAdImagesViewModel> {
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<JijiApi> apiProvider;

  public PostAdImagesViewModel_Factory(Provider<GsonProvider> gsonProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<FileHelper> fileHelperProvider,
      Provider<ConfigProvider> configProvider, Provider<JijiApi> apiProvider) {
    this.gsonProvider = gsonProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostAdImagesViewModel get() {
    // Values go in the view model constructor's order. The field configProvider is a Provider of
    // ConfigProvider, so configProvider.get() returns the ConfigProvider itself, and
    // gsonProvider.get() likewise returns a GsonProvider.
    return newInstance(gsonProvider.get(), eventLoggerProvider.get(), fileHelperProvider.get(), configProvider.get(), apiProvider.get());
  }

  public static PostAdImagesViewModel_Factory create(Provider<GsonProvider> gsonProvider,
      Provider<IEventsLogger> eventLoggerProvider, Provider<FileHelper> fileHelperProvider,
      Provider<ConfigProvider> configProvider, Provider<JijiApi> apiProvider) {
    return new PostAdImagesViewModel_Factory(gsonProvider, eventLoggerProvider, fileHelperProvider, configProvider, apiProvider);
  }

  public static PostAdImagesViewModel newInstance(GsonProvider gsonProvider,
      IEventsLogger eventLogger, FileHelper fileHelper, ConfigProvider configProvider,
      JijiApi jijiApi) {
    return new PostAdImagesViewModel(gsonProvider, eventLogger, fileHelper, configProvider, jijiApi);
  }
}
