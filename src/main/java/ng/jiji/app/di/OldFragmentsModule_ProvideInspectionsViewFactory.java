/*
 * Supplies the IInspectionsView by resolving the Fragment at get() time and passing it to
 * OldFragmentsModule's provideInspectionsView.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.inspections.domain.IInspectionsView;

public final class OldFragmentsModule_ProvideInspectionsViewFactory implements Factory<IInspectionsView> {
  /**
   * Fragment source; it is not read until get() runs.
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideInspectionsViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IInspectionsView get() {
    return provideInspectionsView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideInspectionsViewFactory create(
      Provider<Fragment> fragmentProvider) {
    // Stores the provider only; building the factory needs no Fragment.
    return new OldFragmentsModule_ProvideInspectionsViewFactory(fragmentProvider);
  }

  public static IInspectionsView provideInspectionsView(Fragment fragment) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideInspectionsView(fragment));
  }
}
