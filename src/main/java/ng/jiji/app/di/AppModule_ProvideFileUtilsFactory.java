/*
 * Supplies FileUtils by resolving a Context when get() is called and passing it to AppModule's
 * provideFileUtils.
 */
package ng.jiji.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.utils.files.FileUtils;

public final class AppModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideFileUtilsFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(appContextProvider.get());
  }

  /**
   * Only stores the provider, so building the factory does not need a Context yet.
   */
  public static AppModule_ProvideFileUtilsFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideFileUtilsFactory(appContextProvider);
  }

  public static FileUtils provideFileUtils(Context appContext) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFileUtils(appContext));
  }
}
