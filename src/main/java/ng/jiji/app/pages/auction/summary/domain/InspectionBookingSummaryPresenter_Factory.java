/*
 * Creates InspectionBookingSummaryPresenter objects from a summary view, a booking converter and a
 * booking model, each drawn from its own provider. create() stores the three providers, get()
 * resolves them on every call and hands them to newInstance(), and newInstance() calls the
 * presenter constructor directly.
 */
package ng.jiji.app.pages.auction.summary.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel;
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter;
import ng.jiji.app.pages.auction.summary.ui.IInspectionBookingSummaryView;

public final class InspectionBookingSummaryPresenter_Factory implements Factory<InspectionBookingSummaryPresenter> {
  private final Provider<IInspectionBookingSummaryView> viewProvider;

  private final Provider<InspectionBookingConverter> converterProvider;

  private final Provider<IInspectionBookingModel> modelProvider;

  public InspectionBookingSummaryPresenter_Factory(
      Provider<IInspectionBookingSummaryView> viewProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<IInspectionBookingModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.converterProvider = converterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public InspectionBookingSummaryPresenter get() {
    // Arguments follow the constructor order view, converter, model, which differs from
    // InspectionsPresenter_Factory's view, model, converter; swapping them would not compile
    // because the types differ.
    return newInstance(viewProvider.get(), converterProvider.get(), modelProvider.get());
  }

  public static InspectionBookingSummaryPresenter_Factory create(
      Provider<IInspectionBookingSummaryView> viewProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<IInspectionBookingModel> modelProvider) {
    return new InspectionBookingSummaryPresenter_Factory(viewProvider, converterProvider, modelProvider);
  }

  /**
   * Use directly when the values are already at hand; no provider is touched.
   */
  public static InspectionBookingSummaryPresenter newInstance(IInspectionBookingSummaryView view,
      InspectionBookingConverter converter, IInspectionBookingModel model) {
    return new InspectionBookingSummaryPresenter(view, converter, model);
  }
}
