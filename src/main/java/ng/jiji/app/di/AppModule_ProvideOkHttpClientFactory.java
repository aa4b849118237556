/*
 * Supplies an OkHttpClient by fetching a HeaderInterceptor from its provider and handing it to
 * AppModule's provideOkHttpClient.
 */
package ng.jiji.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.net.retrofit.HeaderInterceptor;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The interceptor is obtained on each get() call, so building this factory does not construct
   * one.
   */
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(headerInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(headerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HeaderInterceptor headerInterceptor) {
    // A null client fails here with NullPointerException rather than at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(headerInterceptor));
  }
}
