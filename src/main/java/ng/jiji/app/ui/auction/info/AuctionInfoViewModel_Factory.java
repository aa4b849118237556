/*
 * Builds AuctionInfoViewModel instances for Dagger from a single JijiApi provider. The provider is
 * stored at construction. get resolves it and hands the result to newInstance, which calls the
 * view model's constructor.
 */
package ng.jiji.app.ui.auction.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionInfoViewModel_Factory implements Factory<AuctionInfoViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  public AuctionInfoViewModel_Factory(Provider<JijiApi> jijiApiProvider) {
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public AuctionInfoViewModel get() {
    // The API is fetched from the provider on every call, so each view model gets whatever the
    // binding currently supplies.
    return newInstance(jijiApiProvider.get());
  }

  public static AuctionInfoViewModel_Factory create(Provider<JijiApi> jijiApiProvider) {
    return new AuctionInfoViewModel_Factory(jijiApiProvider);
  }

  public static AuctionInfoViewModel newInstance(JijiApi jijiApi) {
    return new AuctionInfoViewModel(jijiApi);
  }
}
