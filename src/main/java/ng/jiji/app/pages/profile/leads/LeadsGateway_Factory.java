/*
 * Builds a LeadsGateway around the IApiHttpService its provider supplies, creating a new gateway
 * on each call of get; newInstance lets callers build one directly from a service.
 */
package ng.jiji.app.pages.profile.leads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class LeadsGateway_Factory implements Factory<LeadsGateway> {
  private final Provider<IApiHttpService> apiServiceProvider;

  public LeadsGateway_Factory(Provider<IApiHttpService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LeadsGateway get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LeadsGateway_Factory create(Provider<IApiHttpService> apiServiceProvider) {
    return new LeadsGateway_Factory(apiServiceProvider);
  }

  public static LeadsGateway newInstance(IApiHttpService apiService) {
    return new LeadsGateway(apiService);
  }
}
