/*
 * Builds ImagePickerViewModel instances for Dagger from three held providers. The constructor only
 * stores the providers, get resolves one dependency from each and hands them to newInstance, and
 * newInstance calls the view model constructor. Whether a provider returns a new or shared object
 * on each call depends on how that binding is scoped.
 */
package ng.jiji.app.ui.image_picker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.helper.FileHelper;
import ng.jiji.app.provider.ContextUtilsProvider;

public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  private final Provider<ContextUtilsProvider> contextProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<IEventsLogger> eventLoggerProvider;

  public ImagePickerViewModel_Factory(Provider<ContextUtilsProvider> contextProvider,
      Provider<FileHelper> fileHelperProvider, Provider<IEventsLogger> eventLoggerProvider) {
    this.contextProvider = contextProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ImagePickerViewModel get() {
    // Each call to get resolves all three providers again, in constructor-parameter order: context
    // utilities, file helper, then events logger.
    return newInstance(contextProvider.get(), fileHelperProvider.get(), eventLoggerProvider.get());
  }

  public static ImagePickerViewModel_Factory create(Provider<ContextUtilsProvider> contextProvider,
      Provider<FileHelper> fileHelperProvider, Provider<IEventsLogger> eventLoggerProvider) {
    return new ImagePickerViewModel_Factory(contextProvider, fileHelperProvider, eventLoggerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without
   * creating a factory.
   */
  public static ImagePickerViewModel newInstance(ContextUtilsProvider contextUtilsProvider,
      FileHelper fileHelper, IEventsLogger eventsLogger) {
    return new ImagePickerViewModel(contextUtilsProvider, fileHelper, eventsLogger);
  }
}
