/*
 * Builds ProSalesTipsViewModel instances for Dagger using the one GsonProvider provider it keeps.
 * get() fetches a GsonProvider and passes it to newInstance. create wraps a given provider in a
 * new factory.
 */
package ng.jiji.app.ui.pro_sales.guides.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class ProSalesTipsViewModel_Factory implements Factory<ProSalesTipsViewModel> {
  private final Provider<GsonProvider> gsonProvider;

  public ProSalesTipsViewModel_Factory(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProSalesTipsViewModel get() {
    // A new view model is made on every call, with a fresh request to the provider.
    return newInstance(gsonProvider.get());
  }

  public static ProSalesTipsViewModel_Factory create(Provider<GsonProvider> gsonProvider) {
    return new ProSalesTipsViewModel_Factory(gsonProvider);
  }

  /**
   * This method can be called directly when a GsonProvider is already in hand.
   */
  public static ProSalesTipsViewModel newInstance(GsonProvider gsonProvider) {
    return new ProSalesTipsViewModel(gsonProvider);
  }
}
