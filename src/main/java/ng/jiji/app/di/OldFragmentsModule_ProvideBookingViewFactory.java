/*
 * Supplies the IInspectionBookingView by taking the Fragment from its provider and passing it to
 * OldFragmentsModule's provideBookingView on each get().
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.booking.ui.IInspectionBookingView;

public final class OldFragmentsModule_ProvideBookingViewFactory implements Factory<IInspectionBookingView> {
  /**
   * Queried only inside get().
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideBookingViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public IInspectionBookingView get() {
    // The module is called again on every request; this class keeps no result.
    return provideBookingView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideBookingViewFactory create(
      Provider<Fragment> fragmentProvider) {
    return new OldFragmentsModule_ProvideBookingViewFactory(fragmentProvider);
  }

  public static IInspectionBookingView provideBookingView(Fragment fragment) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideBookingView(fragment));
  }
}
