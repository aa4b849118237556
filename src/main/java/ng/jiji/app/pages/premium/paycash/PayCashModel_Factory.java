/*
 * Dagger factory that builds a PayCashModel from an Api supplied by a provider. get asks the
 * provider for an Api on each call and passes it to newInstance, which just calls the constructor.
 */
package ng.jiji.app.pages.premium.paycash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class PayCashModel_Factory implements Factory<PayCashModel> {
  private final Provider<Api> apiProvider;

  public PayCashModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PayCashModel get() {
    return newInstance(apiProvider.get());
  }

  public static PayCashModel_Factory create(Provider<Api> apiProvider) {
    return new PayCashModel_Factory(apiProvider);
  }

  /**
   * Lets callers build the model directly from an Api they already hold, without going through a
   * provider.
   */
  public static PayCashModel newInstance(Api api) {
    return new PayCashModel(api);
  }
}
