/*
 * Builds RechargeBalanceViewModel instances for Dagger. The constructor stores five providers, and
 * get resolves each one and passes the values through newInstance to the view model constructor.
 * Field names do not always match argument names, so the position of each value in the call is
 * what decides where it goes.
 */
package ng.jiji.app.ui.balance_recharge;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.provider.ContextUtilsProvider;
import ng.jiji.app.ui.auctions.AuctionPrefs;
import ng.jiji.app.ui.post_ad.FieldsManager;

public final class RechargeBalanceViewModel_Factory implements Factory<RechargeBalanceViewModel> {
  private final Provider<JijiApi> apiProvider;

  private final Provider<FieldsManager> fieldsManagerProvider;

  private final Provider<ContextUtilsProvider> contextUtilsProvider;

  /**
   * Supplies the IEventsLogger that reaches the constructor as its eventsManager argument.
   */
  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<AuctionPrefs> auctionPrefsProvider;

  public RechargeBalanceViewModel_Factory(Provider<JijiApi> apiProvider,
      Provider<FieldsManager> fieldsManagerProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<AuctionPrefs> auctionPrefsProvider) {
    this.apiProvider = apiProvider;
    this.fieldsManagerProvider = fieldsManagerProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.auctionPrefsProvider = auctionPrefsProvider;
  }

  @Override
  public RechargeBalanceViewModel get() {
    // Every provider is resolved on each call, so each get returns a new view model. The argument
    // order must match the RechargeBalanceViewModel constructor: api, fieldsManager,
    // contextUtilsProvider, eventsManager, auctionPrefs.
    return newInstance(apiProvider.get(), fieldsManagerProvider.get(), contextUtilsProvider.get(), eventsManagerProvider.get(), auctionPrefsProvider.get());
  }

  public static RechargeBalanceViewModel_Factory create(Provider<JijiApi> apiProvider,
      Provider<FieldsManager> fieldsManagerProvider,
      Provider<ContextUtilsProvider> contextUtilsProvider,
      Provider<IEventsLogger> eventsManagerProvider, Provider<AuctionPrefs> auctionPrefsProvider) {
    // Only stores the providers; no dependency is created until get runs.
    return new RechargeBalanceViewModel_Factory(apiProvider, fieldsManagerProvider, contextUtilsProvider, eventsManagerProvider, auctionPrefsProvider);
  }

  public static RechargeBalanceViewModel newInstance(JijiApi api, FieldsManager fieldsManager,
      ContextUtilsProvider contextUtilsProvider, IEventsLogger eventsManager,
      AuctionPrefs auctionPrefs) {
    // Calls the constructor directly, so a caller that already holds all five dependencies can
    // skip the providers.
    return new RechargeBalanceViewModel(api, fieldsManager, contextUtilsProvider, eventsManager, auctionPrefs);
  }
}
