/*
 * Creates InspectionsPresenter objects by pulling a view, a booking model and a booking converter
 * from three providers and passing them to the presenter's constructor. create() wraps the
 * providers in a factory, get() resolves them at call time, and newInstance() skips the providers
 * when the caller already has the three values.
 */
package ng.jiji.app.pages.auction.inspections.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel;
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter;

public final class InspectionsPresenter_Factory implements Factory<InspectionsPresenter> {
  private final Provider<IInspectionsView> viewProvider;

  private final Provider<IInspectionBookingModel> modelProvider;

  private final Provider<InspectionBookingConverter> converterProvider;

  public InspectionsPresenter_Factory(Provider<IInspectionsView> viewProvider,
      Provider<IInspectionBookingModel> modelProvider,
      Provider<InspectionBookingConverter> converterProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public InspectionsPresenter get() {
    // Providers are read in view, model, converter order, matching the constructor, and each call
    // yields a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get(), converterProvider.get());
  }

  public static InspectionsPresenter_Factory create(Provider<IInspectionsView> viewProvider,
      Provider<IInspectionBookingModel> modelProvider,
      Provider<InspectionBookingConverter> converterProvider) {
    return new InspectionsPresenter_Factory(viewProvider, modelProvider, converterProvider);
  }

  public static InspectionsPresenter newInstance(IInspectionsView view,
      IInspectionBookingModel model, InspectionBookingConverter converter) {
    return new InspectionsPresenter(view, model, converter);
  }
}
