/*
 * Fills the gson field of a RechargeBalanceFragment that already exists. injectMembers takes one
 * value from the provider and assigns it through injectGson.
 */
package ng.jiji.app.ui.balance_recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class RechargeBalanceFragment_MembersInjector implements MembersInjector<RechargeBalanceFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public RechargeBalanceFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RechargeBalanceFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new RechargeBalanceFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(RechargeBalanceFragment instance) {
    // The provider is resolved on every call, so injecting twice may assign a different
    // GsonProvider value.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(RechargeBalanceFragment instance, GsonProvider gson) {
    // Assigns the field directly, so gson must not be private; the value is stored without a null
    // check.
    instance.gson = gson;
  }
}
