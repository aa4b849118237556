/*
 * Dagger factory for ApiCrm. get() resolves an IApiHttpService from the held provider on every
 * call and passes it to newInstance. newInstance calls the package-private injected constructor,
 * so a new ApiCrm is built each time unless the binding is scoped.
 */
package ng.jiji.app.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class ApiCrm_Factory implements Factory<ApiCrm> {
  private final Provider<IApiHttpService> httpServiceProvider;

  public ApiCrm_Factory(Provider<IApiHttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public ApiCrm get() {
    return newInstance(httpServiceProvider.get());
  }

  public static ApiCrm_Factory create(Provider<IApiHttpService> httpServiceProvider) {
    return new ApiCrm_Factory(httpServiceProvider);
  }

  public static ApiCrm newInstance(IApiHttpService httpService) {
    return new ApiCrm(httpService);
  }
}
