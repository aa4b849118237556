/*
 * Supplies the IInspectionBookingSummaryView by resolving the Fragment when get() runs and passing
 * it to OldFragmentsModule's provideBookingSummaryView.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.summary.ui.IInspectionBookingSummaryView;

public final class OldFragmentsModule_ProvideBookingSummaryViewFactory implements Factory<IInspectionBookingSummaryView> {
  /**
   * Read only in get(), so the Fragment is obtained per request.
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideBookingSummaryViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IInspectionBookingSummaryView get() {
    return provideBookingSummaryView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideBookingSummaryViewFactory create(
      Provider<Fragment> fragmentProvider) {
    // Wraps the provider without querying it.
    return new OldFragmentsModule_ProvideBookingSummaryViewFactory(fragmentProvider);
  }

  public static IInspectionBookingSummaryView provideBookingSummaryView(Fragment fragment) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideBookingSummaryView(fragment));
  }
}
