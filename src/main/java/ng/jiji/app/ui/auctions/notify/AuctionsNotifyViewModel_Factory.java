/*
 * Builds AuctionsNotifyViewModel instances. Each get call pulls a JijiApi from the stored provider
 * and passes it to newInstance, which calls the view model's constructor.
 */
package ng.jiji.app.ui.auctions.notify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class AuctionsNotifyViewModel_Factory implements Factory<AuctionsNotifyViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  public AuctionsNotifyViewModel_Factory(Provider<JijiApi> jijiApiProvider) {
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public AuctionsNotifyViewModel get() {
    // newInstance uses new, so every get returns a separate view model.
    return newInstance(jijiApiProvider.get());
  }

  public static AuctionsNotifyViewModel_Factory create(Provider<JijiApi> jijiApiProvider) {
    return new AuctionsNotifyViewModel_Factory(jijiApiProvider);
  }

  public static AuctionsNotifyViewModel newInstance(JijiApi jijiApi) {
    return new AuctionsNotifyViewModel(jijiApi);
  }
}
