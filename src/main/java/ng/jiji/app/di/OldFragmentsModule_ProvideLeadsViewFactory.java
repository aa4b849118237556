/*
 * Supplies LeadsPresenter.IView by resolving the Fragment at get() time and passing it to
 * OldFragmentsModule's provideLeadsView.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.profile.leads.LeadsPresenter;

public final class OldFragmentsModule_ProvideLeadsViewFactory implements Factory<LeadsPresenter.IView> {
  /**
   * Queried inside get() only, never in the constructor.
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideLeadsViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LeadsPresenter.IView get() {
    // One module call per request; nothing is cached here.
    return provideLeadsView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideLeadsViewFactory create(
      Provider<Fragment> fragmentProvider) {
    // Wraps the provider without calling it.
    return new OldFragmentsModule_ProvideLeadsViewFactory(fragmentProvider);
  }

  public static LeadsPresenter.IView provideLeadsView(Fragment fragment) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideLeadsView(fragment));
  }
}
