/*
 * Fills the presenter field of an InspectionBookingPage. injectMembers takes a value from the
 * presenter provider on each call and passes it to injectPresenter. injectPresenter writes the
 * field directly, so the field must stay visible within this package.
 */
package ng.jiji.app.pages.auction.booking.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.booking.domain.InspectionBookingPresenter;

public final class InspectionBookingPage_MembersInjector implements MembersInjector<InspectionBookingPage> {
  private final Provider<InspectionBookingPresenter> presenterProvider;

  public InspectionBookingPage_MembersInjector(
      Provider<InspectionBookingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionBookingPage> create(
      Provider<InspectionBookingPresenter> presenterProvider) {
    return new InspectionBookingPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionBookingPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InspectionBookingPage instance,
      InspectionBookingPresenter presenter) {
    // Overwrites any presenter the page already held.
    instance.presenter = presenter;
  }
}
