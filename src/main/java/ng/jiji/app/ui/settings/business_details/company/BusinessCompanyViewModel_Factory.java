/*
 * Builds BusinessCompanyViewModel instances from an Api reached through a Provider. The static
 * create wraps a provider in a new factory, and get passes the provider's Api to newInstance,
 * which calls the constructor directly.
 */
package ng.jiji.app.ui.settings.business_details.company;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class BusinessCompanyViewModel_Factory implements Factory<BusinessCompanyViewModel> {
  private final Provider<Api> apiProvider;

  public BusinessCompanyViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BusinessCompanyViewModel get() {
    // Each call builds a new view model, and the provider is asked for an Api every time.
    return newInstance(apiProvider.get());
  }

  public static BusinessCompanyViewModel_Factory create(Provider<Api> apiProvider) {
    return new BusinessCompanyViewModel_Factory(apiProvider);
  }

  public static BusinessCompanyViewModel newInstance(Api api) {
    return new BusinessCompanyViewModel(api);
  }
}
