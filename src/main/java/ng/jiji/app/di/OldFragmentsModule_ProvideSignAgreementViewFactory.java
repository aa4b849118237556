/*
 * Supplies the IAuctionSignAgreementView by resolving the Fragment at get() time and passing it to
 * OldFragmentsModule's provideSignAgreementView, with a null check on the result.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.views.agreement.IAuctionSignAgreementView;

public final class OldFragmentsModule_ProvideSignAgreementViewFactory implements Factory<IAuctionSignAgreementView> {
  /**
   * Fragment source, queried inside get() and never at construction.
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideSignAgreementViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IAuctionSignAgreementView get() {
    // Each call invokes the module again; this class keeps nothing between calls.
    return provideSignAgreementView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideSignAgreementViewFactory create(
      Provider<Fragment> fragmentProvider) {
    return new OldFragmentsModule_ProvideSignAgreementViewFactory(fragmentProvider);
  }

  public static IAuctionSignAgreementView provideSignAgreementView(Fragment fragment) {
    // A null return throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideSignAgreementView(fragment));
  }
}
