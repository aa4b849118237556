/*
 * Supplies the JijiApi by fetching an ApiProvider and passing it to AppModule's provideJijiApi
 * each time get() runs.
 */
package ng.jiji.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.api.ApiProvider;
import ng.jiji.app.api.JijiApi;

public final class AppModule_ProvideJijiApiFactory implements Factory<JijiApi> {
  /**
   * Source of the ApiProvider; it is asked once per get() call.
   */
  private final Provider<ApiProvider> apiProvider;

  public AppModule_ProvideJijiApiFactory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JijiApi get() {
    return provideJijiApi(apiProvider.get());
  }

  public static AppModule_ProvideJijiApiFactory create(Provider<ApiProvider> apiProvider) {
    return new AppModule_ProvideJijiApiFactory(apiProvider);
  }

  public static JijiApi provideJijiApi(ApiProvider apiProvider) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJijiApi(apiProvider));
  }
}
