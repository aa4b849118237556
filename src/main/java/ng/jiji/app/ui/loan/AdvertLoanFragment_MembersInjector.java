/*
 * Fills the gsonProvider field of an AdvertLoanFragment. injectMembers pulls one GsonProvider from
 * the held Provider and hands it to the static injectGsonProvider, which writes the field
 * directly.
 */
package ng.jiji.app.ui.loan;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class AdvertLoanFragment_MembersInjector implements MembersInjector<AdvertLoanFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public AdvertLoanFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AdvertLoanFragment> create(Provider<GsonProvider> gsonProvider) {
    return new AdvertLoanFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AdvertLoanFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(AdvertLoanFragment instance, GsonProvider gsonProvider) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.gsonProvider = gsonProvider;
  }
}
