/*
 * Dagger factory for Api. get() resolves an IApiHttpService and a Gson from its two providers and
 * passes both to Api's constructor through newInstance. No instance is kept between calls.
 */
package ng.jiji.app.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class Api_Factory implements Factory<Api> {
  private final Provider<IApiHttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public Api_Factory(Provider<IApiHttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Api get() {
    // The two providers are resolved in argument order on every call.
    return newInstance(httpServiceProvider.get(), gsonProvider.get());
  }

  public static Api_Factory create(
      Provider<IApiHttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new Api_Factory(httpServiceProvider, gsonProvider);
  }

  public static Api newInstance(IApiHttpService httpService, Gson gson) {
    return new Api(httpService, gson);
  }
}
