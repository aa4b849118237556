/*
 * Supplies DiscountAdsViewModel instances to Dagger. It stores providers for the API and the Gson
 * provider, pulls one value from each per get call, and forwards them to the constructor in that
 * order.
 */
package ng.jiji.app.ui.my_ads.discount.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.GsonProvider;

public final class DiscountAdsViewModel_Factory implements Factory<DiscountAdsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<GsonProvider> gsonProvider;

  public DiscountAdsViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<GsonProvider> gsonProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DiscountAdsViewModel get() {
    // A fresh view model results from every call because newInstance always invokes the
    // constructor.
    return newInstance(jijiApiProvider.get(), gsonProvider.get());
  }

  public static DiscountAdsViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<GsonProvider> gsonProvider) {
    return new DiscountAdsViewModel_Factory(jijiApiProvider, gsonProvider);
  }

  public static DiscountAdsViewModel newInstance(JijiApi jijiApi, GsonProvider gsonProvider) {
    return new DiscountAdsViewModel(jijiApi, gsonProvider);
  }
}
