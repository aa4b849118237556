/*
 * Supplies PayCashPresenter.IView by taking the Fragment from its provider and passing it to
 * OldFragmentsModule's providePayCashView each time get() runs.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.premium.paycash.PayCashPresenter;

public final class OldFragmentsModule_ProvidePayCashViewFactory implements Factory<PayCashPresenter.IView> {
  /**
   * Fragment source; read only inside get().
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvidePayCashViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PayCashPresenter.IView get() {
    return providePayCashView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvidePayCashViewFactory create(
      Provider<Fragment> fragmentProvider) {
    // Stores the provider only, so no Fragment is needed to create the factory.
    return new OldFragmentsModule_ProvidePayCashViewFactory(fragmentProvider);
  }

  public static PayCashPresenter.IView providePayCashView(Fragment fragment) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.providePayCashView(fragment));
  }
}
