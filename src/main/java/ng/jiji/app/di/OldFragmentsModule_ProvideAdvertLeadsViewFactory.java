/*
 * Supplies the AdvertLeadsPresenter.IView by resolving the Fragment at get() time and passing it
 * to OldFragmentsModule's provideAdvertLeadsView, with a null check on the result.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.profile.leads_advert.AdvertLeadsPresenter;

public final class OldFragmentsModule_ProvideAdvertLeadsViewFactory implements Factory<AdvertLeadsPresenter.IView> {
  /**
   * The Fragment is read from this provider inside get(), never in the constructor.
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideAdvertLeadsViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdvertLeadsPresenter.IView get() {
    return provideAdvertLeadsView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideAdvertLeadsViewFactory create(
      Provider<Fragment> fragmentProvider) {
    // Only captures the provider; no Fragment is needed to build the factory.
    return new OldFragmentsModule_ProvideAdvertLeadsViewFactory(fragmentProvider);
  }

  public static AdvertLeadsPresenter.IView provideAdvertLeadsView(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideAdvertLeadsView(fragment));
  }
}
