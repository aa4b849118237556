/*
 * Builds BizLoanViewModel for Dagger from a single JijiApi provider. get() resolves the api on
 * each call and routes it through newInstance. Callers that already hold an api can use
 * newInstance directly.
 */
package ng.jiji.app.ui.profile.biz_loan;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class BizLoanViewModel_Factory implements Factory<BizLoanViewModel> {
  private final Provider<JijiApi> apiProvider;

  public BizLoanViewModel_Factory(Provider<JijiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BizLoanViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static BizLoanViewModel_Factory create(Provider<JijiApi> apiProvider) {
    return new BizLoanViewModel_Factory(apiProvider);
  }

  public static BizLoanViewModel newInstance(JijiApi api) {
    return new BizLoanViewModel(api);
  }
}
