/*
 * Creates DiscountViewModel instances on request. It keeps a provider for the API and one for the
 * Gson provider, resolves both on each get, and passes them to the constructor through
 * newInstance.
 */
package ng.jiji.app.ui.my_ads.discount.ad;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.GsonProvider;

public final class DiscountViewModel_Factory implements Factory<DiscountViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<GsonProvider> gsonProvider;

  public DiscountViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<GsonProvider> gsonProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DiscountViewModel get() {
    // Both providers are resolved anew each time, so every call yields a separate view model.
    return newInstance(jijiApiProvider.get(), gsonProvider.get());
  }

  public static DiscountViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<GsonProvider> gsonProvider) {
    return new DiscountViewModel_Factory(jijiApiProvider, gsonProvider);
  }

  public static DiscountViewModel newInstance(JijiApi jijiApi, GsonProvider gsonProvider) {
    return new DiscountViewModel(jijiApi, gsonProvider);
  }
}
