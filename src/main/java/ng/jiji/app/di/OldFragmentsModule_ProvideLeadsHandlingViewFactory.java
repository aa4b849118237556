/*
 * Supplies LeadsHandlingPresenter.IView by fetching a Fragment from its provider on each get() and
 * passing it to OldFragmentsModule's provideLeadsHandlingView.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.profile.leads_handling.LeadsHandlingPresenter;

public final class OldFragmentsModule_ProvideLeadsHandlingViewFactory implements Factory<LeadsHandlingPresenter.IView> {
  /**
   * Fragment source, read only inside get().
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideLeadsHandlingViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LeadsHandlingPresenter.IView get() {
    // Each call reaches the module afresh; no result is kept between calls.
    return provideLeadsHandlingView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideLeadsHandlingViewFactory create(
      Provider<Fragment> fragmentProvider) {
    return new OldFragmentsModule_ProvideLeadsHandlingViewFactory(fragmentProvider);
  }

  public static LeadsHandlingPresenter.IView provideLeadsHandlingView(Fragment fragment) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideLeadsHandlingView(fragment));
  }
}
