/*
 * Sets the presenter field of an InspectionBookingSummaryPage once the page has been constructed,
 * taking the presenter from a provider given at creation. create() and the constructor are
 * equivalent ways to build the injector.
 */
package ng.jiji.app.pages.auction.summary.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.summary.domain.InspectionBookingSummaryPresenter;

public final class InspectionBookingSummaryPage_MembersInjector implements MembersInjector<InspectionBookingSummaryPage> {
  private final Provider<InspectionBookingSummaryPresenter> presenterProvider;

  public InspectionBookingSummaryPage_MembersInjector(
      Provider<InspectionBookingSummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionBookingSummaryPage> create(
      Provider<InspectionBookingSummaryPresenter> presenterProvider) {
    return new InspectionBookingSummaryPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionBookingSummaryPage instance) {
    // The provider is queried on each injection rather than cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InspectionBookingSummaryPage instance,
      InspectionBookingSummaryPresenter presenter) {
    // Overwrites any presenter the page already holds.
    instance.presenter = presenter;
  }
}
