/*
 * Creates DiscountTipsViewModel instances for Dagger. get takes a JijiApi from the stored provider
 * and passes it to newInstance, which calls the view model constructor directly.
 */
package ng.jiji.app.ui.my_ads.discount.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class DiscountTipsViewModel_Factory implements Factory<DiscountTipsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  public DiscountTipsViewModel_Factory(Provider<JijiApi> jijiApiProvider) {
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public DiscountTipsViewModel get() {
    // The provider is asked again on every call, and newInstance always calls new, so each get
    // returns a distinct view model.
    return newInstance(jijiApiProvider.get());
  }

  public static DiscountTipsViewModel_Factory create(Provider<JijiApi> jijiApiProvider) {
    return new DiscountTipsViewModel_Factory(jijiApiProvider);
  }

  public static DiscountTipsViewModel newInstance(JijiApi jijiApi) {
    return new DiscountTipsViewModel(jijiApi);
  }
}
